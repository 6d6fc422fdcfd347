/*
 * Picks the screen to show from the gate view model's state: a spinner while login status is
 * unknown, the login hub when logged out, and otherwise a profile area that switches between
 * overview, delivery address and package detail. Child screens report user actions through
 * callbacks that become GateIntent values sent to the view model, whose new state recomposes this
 * tree. Login completion and logout both send Refresh, so the view model re-evaluates state rather
 * than being told the outcome.
 */
package io.drasalio.mypup.presentation.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.drasalio.mypup.domain.model.common.ShipmentOverview
import io.drasalio.mypup.presentation.screen.login.LoginHubScreen
import io.drasalio.mypup.presentation.screen.packages.DeliveryAddressScreen
import io.drasalio.mypup.presentation.screen.packages.MyPupOverviewScreen
import io.drasalio.mypup.presentation.screen.packages.PackageDetailScreen
import io.drasalio.mypup.presentation.viewmodel.GateIntent
import io.drasalio.mypup.presentation.viewmodel.GateState
import io.drasalio.mypup.presentation.viewmodel.MyPupGateViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun MyPupGate(
    arg: String?,
    modifier: Modifier = Modifier,
    model: MyPupGateViewModel = koinViewModel { parametersOf(arg) },
) {
    val gate = model.state

    // Keyed on the model, so Appeared is sent once per view model instance, not on every
    // recomposition.
    LaunchedEffect(model) {
        model.onIntent(GateIntent.Appeared)
    }

    Crossfade(
        targetState = gate.isLoggedIn,
    ) { loggedIn ->
        when (loggedIn) {
            // Null means login status is not yet known.
            null -> {
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }

            true -> {
                ProfileGate(
                    state = gate,
                    onLoggedOut = { model.onIntent(GateIntent.Refresh) },
                    onDismissDetail = { model.onIntent(GateIntent.DismissDetail) },
                    onAddressClick = { model.onIntent(GateIntent.ShowAddress) },
                    onShipmentClick = { model.onIntent(GateIntent.ShowPackageDetail(it)) },
                    modifier = modifier,
                )
            }

            false -> {
                LoginHubScreen(
                    onLoginDone = { model.onIntent(GateIntent.Refresh) },
                    modifier = modifier,
                )
            }
        }
    }
}

@Composable
private fun ProfileGate(
    state: GateState,
    onLoggedOut: () -> Unit,
    onDismissDetail: () -> Unit,
    onAddressClick: () -> Unit,
    onShipmentClick: (ShipmentOverview) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Pairing both flags makes a change to either one animate; if both are set, the delivery
    // address wins over package detail.
    Crossfade(
        targetState = state.isShowingDeliveryInfo to state.isShowingDetailForShipmentId,
    ) { (deliveryInfoDisplay, detailDisplay) ->
        when {
            deliveryInfoDisplay -> {
                // System back sends DismissDetail, returning to the overview instead of leaving
                // the screen; the overview branch registers no handler, so back keeps its default
                // behaviour there.
                BackHandler(onBack = onDismissDetail)
                DeliveryAddressScreen(modifier = modifier)
            }
            detailDisplay != null -> {
                BackHandler(onBack = onDismissDetail)
                PackageDetailScreen(
                    shipmentId = detailDisplay,
                    modifier = modifier,
                )
            }
            else -> {
                MyPupOverviewScreen(
                    onLoggedOut = onLoggedOut,
                    onDeliveryAddressClick = onAddressClick,
                    onShipmentClick = onShipmentClick,
                    modifier = modifier,
                )
            }
        }
    }
}
