/*
 * Lists each user action the vendor detail screen can send as a VmIntent: appearing with a vendor
 * id, taps on service, exclusive service and amenity items, contact buttons, view-all links and
 * back.
 */
package io.drasalio.services.presentation.vendordetail

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.viewmodel.VmIntent

sealed interface VendorDetailIntent : VmIntent {
    data class OnAppeared(val vendorId: String) : VendorDetailIntent
    data class OnServiceClicked(val serviceItem: ServiceViewItem) : VendorDetailIntent
    /**
     * These contact-button intents are payload-free data objects, so each has one shared instance.
     */
    data object OnButtonEmailClicked : VendorDetailIntent
    data object OnButtonPhoneClicked : VendorDetailIntent
    data object OnButtonWebsiteClicked : VendorDetailIntent
    data object OnViewAllServices : VendorDetailIntent
    data object OnViewAllExclusiveServices : VendorDetailIntent
    data object OnViewAllAmenities : VendorDetailIntent
    data object OnBackPressed : VendorDetailIntent
    data class OnAmenityClicked(val serviceItem: ServiceViewItem) : VendorDetailIntent
    data class OnExclusiveServiceClicked(val serviceItem: ServiceViewItem) : VendorDetailIntent
}
