/*
 * Defines the one-off events of the services screen as VmEvent subtypes: opening a detail by
 * service id, opening a full list, or carrying an ErrorResult.
 */
package io.drasalio.services.presentation.services

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

interface ServicesEvent : VmEvent {
    data class OpenServiceDetail(val serviceId: String) : ServicesEvent
    /**
     * Amenity and vendor details are keyed by a service id, just as service details are.
     */
    data class OpenAmenityDetail(val serviceId: String) : ServicesEvent
    data class OpenVendorDetail(val serviceId: String) : ServicesEvent
    data object OpenAllAmenities : ServicesEvent
    data object OpenAllVendors : ServicesEvent
    data object OpenAllServices : ServicesEvent
    data class Error(val error: ErrorResult) : ServicesEvent
}
