/*
 * Holds the service detail screen's view state. Every field has a default, so ServiceDetailState()
 * is the empty, not-loading state.
 */
package io.drasalio.services.presentation.servicedetail

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.viewmodel.VmState

data class ServiceDetailState(
    val isLoading: Boolean = false,
    val serviceId: String? = null,
    val service: ServiceViewItem? = null,
    val promoCode: String? = null
): VmState
