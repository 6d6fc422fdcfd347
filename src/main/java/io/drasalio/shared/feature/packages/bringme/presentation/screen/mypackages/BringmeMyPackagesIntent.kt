/*
 * Defines the actions the packages-list screen sends to its view model: appearing, refreshing,
 * choosing a ParcelDeliveryStatus, clicking a parcel, opening the delivery address detail, and
 * pressing back. Only two of these actions carry data.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages

import io.drasalio.shared.common.viewmodel.VmIntent
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel

sealed interface BringmeMyPackagesIntent : VmIntent {
    data object OnAppeared : BringmeMyPackagesIntent
    data object OnRefresh : BringmeMyPackagesIntent
    data class OnParcelDeliveryStatusChanged(val parcelDeliveryStatus: ParcelDeliveryStatus) : BringmeMyPackagesIntent
    data class OnParcelClicked(val parcel: BringmeParcel) : BringmeMyPackagesIntent
    data object OnDeliveryAddressViewDetailClicked : BringmeMyPackagesIntent
    data object OnBackPressed : BringmeMyPackagesIntent
}
