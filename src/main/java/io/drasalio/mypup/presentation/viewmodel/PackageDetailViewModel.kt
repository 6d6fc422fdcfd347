/*
 * Maps each intent to changes of the single `state` property. Refresh and unlock follow the same
 * steps: set a busy flag, call a use case, turn its `Result` into a copy of the state, then clear
 * the flag. Appearing with a new shipment id stores the id first, because refresh reads it from
 * the state.
 */
package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.domain.errors.MyPupErrorResult
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.mypup.domain.usecase.GetShipmentDetailUseCase
import io.drasalio.mypup.domain.usecase.UnlockLockerUseCase
import io.drasalio.shared.common.model.Result

/**
 * Loads the detail of the active shipment through [GetShipmentDetailUseCase] and
 * unlocks its locker through [UnlockLockerUseCase]. A successful unlock sets
 * [PackageState.showLockerUnlocked] until [PackageIntent.DismissLockerUnlocked]
 * clears it.
 *
 * Dismissing a [MyPupErrorResult.InvalidShipmentState] error re-fetches the
 * shipment through [refresh].
 */
class PackageDetailViewModel(
    private val getShipmentDetail: GetShipmentDetailUseCase,
    private val unlockLocker: UnlockLockerUseCase,
) : BaseIntentViewModel<PackageState, PackageIntent>(PackageState()) {

    override suspend fun applyIntent(intent: PackageIntent) = when (intent) {
        is PackageIntent.Appeared -> onAppeared(intent.shipmentId)
        PackageIntent.Refresh -> refresh()
        PackageIntent.Unlock -> unlock()
        PackageIntent.DismissError -> dismissError()
        // Handled inline: only this flag changes, and no use case is called.
        PackageIntent.DismissLockerUnlocked -> { state = state.copy(showLockerUnlocked = false) }
    }

    private suspend fun onAppeared(shipmentId: String?) {
        // A null id resets everything to the defaults, which leave `loading` true.
        if (shipmentId == null) {
            state = PackageState()
            return
        }

        // The same id again keeps the loaded detail; appearing twice with "A" fetches only once.
        if (shipmentId == state.shipmentId) return

        state = state.copy(shipmentId = shipmentId)
        refresh()
    }

    private suspend fun refresh() {
        // With no active shipment this returns early, so `loading` keeps its current value.
        val shipmentId = state.shipmentId ?: return

        state = state.copy(loading = true)

        val newState = when (
            val result = getShipmentDetail(
                GetShipmentDetailUseCase.Params(shipmentId),
            )
        ) {
            is Result.Success -> state.copy(shipmentId = shipmentId, detail = result.data)
            is Result.Error -> state.copy(error = result.error)
        }

        // The flag is cleared on the merged result, so both success and error end with `loading`
        // false.
        state = newState.copy(loading = false)
    }

    private suspend fun unlock() {
        val shipmentId = state.shipmentId ?: return

        state = state.copy(unlocking = true)

        val newState = when (
            val result = unlockLocker(
                UnlockLockerUseCase.Params(shipmentId),
            )
        ) {
            is Result.Success -> state.copy(showLockerUnlocked = true)
            is Result.Error -> state.copy(error = result.error)
        }

        state = newState.copy(unlocking = false)
    }

    private suspend fun dismissError() {
        // The error is read before it is cleared, so the check below still sees it.
        val error = state.error

        state = state.copy(error = null)
        if (error is MyPupErrorResult.InvalidShipmentState) refresh()
    }
}
