/*
 * Defines the one-off events the packages-list view model sends to its screen: opening a parcel's
 * detail or the delivery address, going back, and reporting an ErrorResult.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel

sealed interface BringmeMyPackagesEvent : VmEvent {
    data class GoToParcelDetail(val parcel: BringmeParcel) : BringmeMyPackagesEvent
    data object GoToDeliveryAddress : BringmeMyPackagesEvent
    data class Error(val error: ErrorResult) : BringmeMyPackagesEvent
    data object GoBack : BringmeMyPackagesEvent
}
