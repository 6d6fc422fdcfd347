/*
 * Defines the user actions the services screen sends as VmIntent: the screen appearing, a tap on a
 * service, vendor or amenity item carrying its ServiceViewItem, and a tap on each of three
 * view-all links.
 */
package io.drasalio.services.presentation.services

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.viewmodel.VmIntent

interface ServicesIntent : VmIntent {
    data object OnAppeared : ServicesIntent
    data class OnServiceClick(val service: ServiceViewItem) : ServicesIntent
    data class OnVendorClick(val service: ServiceViewItem) : ServicesIntent
    data class OnAmenityClick(val service: ServiceViewItem) : ServicesIntent

    data object OnViewAllServicesClicked : ServicesIntent
    data object OnViewAllVendorsClicked : ServicesIntent
    data object OnViewAllAmenitiesClicked : ServicesIntent
}
