/*
 * One-off signals the delivery address view model emits, apart from its rendered state.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.deliveryAddress

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface BringmeDeliveryAddressEvent : VmEvent {
    /**
     * Emitted when the delivery address use case returns an error.
     */
    data class Error(val error: ErrorResult) : BringmeDeliveryAddressEvent
    data object GoBack : BringmeDeliveryAddressEvent
    data class OpenLink(val url: String) : BringmeDeliveryAddressEvent
}
