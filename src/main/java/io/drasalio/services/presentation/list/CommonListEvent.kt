/*
 * Sealed one-off events a list view model emits, so a when over them must cover every case.
 */
package io.drasalio.services.presentation.list

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface CommonListEvent : VmEvent {
    /**
     * Navigation and detail cases pass only a string id to their target.
     */
    data class NavigateToAmenitiesList(val id: String) : CommonListEvent
    data class ShowServiceDetail(val id: String) : CommonListEvent
    data class ShowVendorDetail(val id: String) : CommonListEvent
    data object NavigateToFilter : CommonListEvent
    data object NavigateBack : CommonListEvent
    data class Error(val error: ErrorResult) : CommonListEvent
}
