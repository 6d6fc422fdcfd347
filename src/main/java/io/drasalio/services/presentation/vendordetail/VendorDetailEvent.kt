/*
 * Defines the closed set of one-shot vendor detail events, a VmEvent subtype: navigation requests
 * that carry a string id, a back request and failures.
 */
package io.drasalio.services.presentation.vendordetail

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface VendorDetailEvent : VmEvent {
    data class NavigateToServiceDetail(val serviceId: String) : VendorDetailEvent
    data class NavigateToAmenitiesList(val id : String) : VendorDetailEvent
    data class NavigateToAllServices(val vendorId: String) : VendorDetailEvent
    data class NavigateToAllAmenities(val vendorId: String) : VendorDetailEvent
    data object NavigateBack : VendorDetailEvent
    /**
     * Wraps an ErrorResult; data class equality compares that wrapped value.
     */
    data class Error(val error: ErrorResult) : VendorDetailEvent
}
