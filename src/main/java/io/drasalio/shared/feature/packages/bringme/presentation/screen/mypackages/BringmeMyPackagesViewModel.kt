/*
 * Loads Bringme parcels and turns screen intents into state updates or one-off navigation and
 * error events. OnAppeared loads only once, guarded by hasAppeared, while OnRefresh reloads every
 * time; both go through refreshPackages. A load raises loading and calls the use case. It then
 * either splits a successful list into current and received parcels or emits an Error event, and
 * finally lowers loading.
 */
package io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel
import io.drasalio.shared.feature.packages.bringme.domain.model.EventType
import io.drasalio.shared.feature.packages.bringme.domain.usecase.GetAllBringmePackagesUseCase

class BringmeMyPackagesViewModel(
    val getAllBringmePackages: GetAllBringmePackagesUseCase
) : BaseIntentViewModel<
    BringmeMyPackagesState,
    BringmeMyPackagesIntent,
    BringmeMyPackagesEvent
>(BringmeMyPackagesState()) {
    private var hasAppeared = false

    override suspend fun applyIntent(intent: BringmeMyPackagesIntent) {
        when (intent) {
            is BringmeMyPackagesIntent.OnAppeared -> initialize()
            is BringmeMyPackagesIntent.OnParcelDeliveryStatusChanged ->
                update { copy(selectedParcelDeliveryStatus = intent.parcelDeliveryStatus) }
            is BringmeMyPackagesIntent.OnParcelClicked -> _events.emit(BringmeMyPackagesEvent.GoToParcelDetail(intent.parcel))
            BringmeMyPackagesIntent.OnBackPressed -> _events.emit(BringmeMyPackagesEvent.GoBack)
            BringmeMyPackagesIntent.OnRefresh -> refreshPackages()
            BringmeMyPackagesIntent.OnDeliveryAddressViewDetailClicked ->
                _events.emit(BringmeMyPackagesEvent.GoToDeliveryAddress)
        }
    }

    internal suspend fun initialize() {
        if (hasAppeared) return

        // The flag is set before loading, so a later OnAppeared returns early even while the first
        // load is still running.
        hasAppeared = true
        refreshPackages()
    }

    private suspend fun refreshPackages() {
        // Raising loading first keeps the screen's empty-state row hidden until the fetch ends.
        update { copy(loading = true) }
        when (val res = getAllBringmePackages()) {
            is Result.Success -> updatePackages(res.data)
            is Result.Error -> _events.emit(
                BringmeMyPackagesEvent.Error(res.error)
            )
        }
        // Runs after both the Success and the Error branch, so loading is cleared whichever result
        // came back.
        update { copy(loading = false) }
    }

    private fun updatePackages(packages: List<BringmeParcel>) {
        // Parcels whose eventType is PICKUP become received and all others current. For example,
        // [A PICKUP, B other, C PICKUP] gives current [B] and received [A, C], keeping the
        // original order in each list.
        val (currentPackages, receivedPackages) = packages.partition {
            it.eventType != EventType.PICKUP
        }
        update {
            copy(
                currentPackages = currentPackages,
                receivedPackages = receivedPackages
            )
        }
    }
}
