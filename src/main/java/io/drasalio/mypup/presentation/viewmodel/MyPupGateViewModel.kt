/*
 * Gates the pick-up-point area on login status and tracks which shipment detail is open and
 * whether delivery info is shown. The constructor id opens a detail from the start. Appeared and
 * Refresh both query the login use case, while the other intents only edit the detail fields.
 */
package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.mypup.domain.model.common.ShipmentOverview
import io.drasalio.mypup.domain.usecase.MyPupIsUserLoggedInUseCase
import io.drasalio.shared.common.extension.getOrNull

internal class MyPupGateViewModel(
    shipmentIdDetail: String?,
    private val isUserLoggedIn: MyPupIsUserLoggedInUseCase
) : BaseIntentViewModel<GateState, GateIntent>(
    initialState = GateState(isShowingDetailForShipmentId = shipmentIdDetail)
) {

    override suspend fun applyIntent(intent: GateIntent) {
        when (intent) {
            GateIntent.Appeared -> onAppeared()
            GateIntent.Refresh -> onAppeared()
            is GateIntent.ShowPackageDetail -> onShowPackageDetail(intent.shipment)
            GateIntent.DismissDetail -> onDismissDetail()
            GateIntent.ShowAddress -> onShowAddress()
        }
    }

    private suspend fun onAppeared() {
        val state = state
        // Any result other than true, including a failed call, is treated as logged out.
        val isLoggedIn = isUserLoggedIn().getOrNull() == true
        this.state = state.copy(isLoggedIn = isLoggedIn)
    }

    private fun onShowPackageDetail(shipment: ShipmentOverview) {
        state = state.copy(isShowingDetailForShipmentId = shipment.uid)
    }

    private fun onDismissDetail() {
        // Closing the detail also hides delivery info, so the next shipment opened starts without
        // it.
        state = state.copy(isShowingDetailForShipmentId = null, isShowingDeliveryInfo = false)
    }

    private fun onShowAddress() {
        state = state.copy(isShowingDeliveryInfo = true)
    }
}
