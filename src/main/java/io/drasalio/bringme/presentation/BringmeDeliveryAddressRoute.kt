/*
 * Registers the Bringme delivery-address destination and connects its screen to its view model.
 * One extension navigates to the route, and another binds that route to a composable. The
 * composable observes view-model state, sends an appearance intent once, and turns one-shot events
 * into a snackbar, back navigation or a web-view link. User input from the screen goes straight
 * back through onIntent.
 */
package io.drasalio.bringme.presentation

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import io.drasalio.bringme.navigation.BringmeGraph
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.navigation.composableDestination
import io.drasalio.shared.R
import io.drasalio.shared.feature.packages.bringme.presentation.screen.deliveryAddress.BringmeDeliveryAddressEvent
import io.drasalio.shared.feature.packages.bringme.presentation.screen.deliveryAddress.BringmeDeliveryAddressIntent
import io.drasalio.shared.feature.packages.bringme.presentation.screen.deliveryAddress.BringmeDeliveryAddressViewModel
import io.drasalio.shared.feature.packages.bringme.presentation.screen.deliveryAddress.DeliveryAddressScreen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

fun NavController.navigateToBringmeDeliveryAddress() {
    navigate(route = BringmeGraph.DeliveryAddress.route)
}

fun NavGraphBuilder.bringmeDeliveryAddressRoute(
    onBackPressed: () -> Unit,
    navigateToWebView: (String, String) -> Unit,
) {
    composableDestination(
        destination = BringmeGraph.DeliveryAddress,
    ) {
        BringmeDeliveryAddressRoute(
            onBackPressed = onBackPressed,
            navigateToWebView = navigateToWebView,
        )
    }
}

@Composable
private fun BringmeDeliveryAddressRoute(
    onBackPressed: () -> Unit,
    navigateToWebView: (String, String) -> Unit,
    viewModel: BringmeDeliveryAddressViewModel = koinViewModel(),
) {
    // State is collected only while the lifecycle is at least STARTED, so the screen stops
    // observing when in the background.
    val model by viewModel.state.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the SnackbarHost and the launched showSnackbar calls share one host across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // Read here because the OpenLink branch needs a string resource for the web view title.
    val context = LocalContext.current
    // Keyed on the view model, so OnAppeared is sent on first composition, not on every
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(BringmeDeliveryAddressIntent.OnAppeared)
        viewModel.events.collectLatest { event ->
            when (event) {
                is BringmeDeliveryAddressEvent.Error -> coroutineScope.launch {
                    snackbarHostState.showSnackbar(event.error.getMessage())
                }

                BringmeDeliveryAddressEvent.GoBack -> onBackPressed()
                is BringmeDeliveryAddressEvent.OpenLink -> navigateToWebView(event.url, context.getString(R.string.how_to_use))
            }
        }
    }
    DeliveryAddressScreen(
        state = model,
        onIntent = viewModel::onIntent,
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    )
}
