/*
 * User and lifecycle actions the service detail screen sends as VmIntent values. Only OnAppeared
 * carries data, the service id. Every other intent is a singleton object.
 */
package io.drasalio.services.presentation.servicedetail

import io.drasalio.shared.common.viewmodel.VmIntent

sealed interface ServiceDetailIntent : VmIntent {
    data class OnAppeared(val serviceId: String) : ServiceDetailIntent

    data object OnBackPressed : ServiceDetailIntent

    data object OnVendorClicked : ServiceDetailIntent

    data object OnPromoCodeClicked : ServiceDetailIntent

    data object OnDismissPromoCodeDialog : ServiceDetailIntent

    data object OnActionButtonClicked : ServiceDetailIntent
}
