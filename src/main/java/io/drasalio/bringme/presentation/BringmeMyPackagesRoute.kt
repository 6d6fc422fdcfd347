/*
 * Registers the my-packages destination in the navigation graph and connects its screen to a view
 * model that Koin supplies. The route composable collects the view model's state in a
 * lifecycle-aware way. It sends an appeared intent once for each view model, then turns one-off
 * events into snackbars or into the navigation callbacks the caller passed in. The screen sends
 * user intents straight back to the view model.
 */
package io.drasalio.bringme.presentation

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import io.drasalio.bringme.navigation.BringmeGraph
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.navigation.composableDestination
import io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages.BringmeMyPackagesEvent
import io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages.BringmeMyPackagesIntent
import io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages.BringmeMyPackagesScreen
import io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages.BringmeMyPackagesState
import io.drasalio.shared.feature.packages.bringme.presentation.screen.mypackages.BringmeMyPackagesViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The three callbacks are passed through unchanged; the box-detail callback receives the selected
 * parcel's transaction id.
 */
fun NavGraphBuilder.bringmeMyPackagesRoute(
    onBackPressed: () -> Unit,
    navigateToDeliveryAddress: () -> Unit,
    navigateToBoxDetail: (String) -> Unit
) {
    composableDestination(BringmeGraph.MyPackages) {
        BringmeMyPackagesRoute(
            onBackPressed = onBackPressed,
            navigateToDeliveryAddress = navigateToDeliveryAddress,
            navigateToBoxDetail = navigateToBoxDetail
        )
    }
}

@Composable
private fun BringmeMyPackagesRoute(
    onBackPressed: () -> Unit,
    navigateToDeliveryAddress: () -> Unit,
    navigateToBoxDetail: (String) -> Unit,
    viewModel: BringmeMyPackagesViewModel = koinViewModel()
) {
    val state: BringmeMyPackagesState by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // Remembered so the same host state survives recomposition, letting snackbars shown from the
    // effect appear in the screen's host.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the view model, so the appeared intent and event collection restart only for a new
    // instance, not on recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(BringmeMyPackagesIntent.OnAppeared)

        // This collection suspends until the effect is cancelled, so OnAppeared has to be sent
        // before it.
        viewModel.events.collectLatest { event ->
            when (event) {
                is BringmeMyPackagesEvent.Error -> {
                    // Launched separately because showSnackbar suspends until dismissed; inside
                    // collectLatest, the next event would otherwise cancel it.
                    scope.launch {
                        snackbarHostState.showSnackbar(event.error.getMessage())
                    }
                }
                BringmeMyPackagesEvent.GoBack -> onBackPressed()
                is BringmeMyPackagesEvent.GoToParcelDetail -> navigateToBoxDetail(event.parcel.transactionId)
                BringmeMyPackagesEvent.GoToDeliveryAddress -> navigateToDeliveryAddress()
            }
        }
    }

    BringmeMyPackagesScreen(
        state = state,
        onIntent = viewModel::onIntent,
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        }
    )
}
