/*
 * One-off VmEvent values the service detail view model sends to its screen: an error result,
 * navigation to a vendor or back, and a copy-success notice.
 */
package io.drasalio.services.presentation.servicedetail

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface ServiceDetailEvent : VmEvent {
    data class Error(val error: ErrorResult) : ServiceDetailEvent

    data class NavigateToVendorDetails(val vendorId: String) : ServiceDetailEvent

    data object NavigateBack : ServiceDetailEvent

    data object ShowCopySuccessMessage : ServiceDetailEvent
}
