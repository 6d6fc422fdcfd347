/*
 * Wires the premoving checklist screen into Compose navigation and connects it to its view model.
 * One extension navigates to the checklist route and clears the back stack, and another registers
 * the destination with the two navigation callbacks. The private composable renders view-model
 * state, sends user intents back to the model, and handles one-off events using a snackbar, an
 * activity launcher and those callbacks.
 */
package io.drasalio.premoving.presentation

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import io.drasalio.core.navigation.composableDestination
import io.drasalio.premoving.navigation.PremovingGraph
import io.drasalio.shared.feature.premoving.presentation.screen.checklist.PremovingChecklistIntent
import io.drasalio.shared.feature.premoving.presentation.screen.checklist.PremovingChecklistScreen
import io.drasalio.shared.feature.premoving.presentation.screen.checklist.PremovingChecklistViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

fun NavController.navigateToPremovingChecklist() {
    navigate(PremovingGraph.Checklist.route) {
        // Popping inclusively up to the graph's start destination removes the earlier screens, so
        // pressing back leaves the checklist instead of returning to them.
        popUpTo(graph.startDestinationId) { inclusive = true }
    }
}

fun NavGraphBuilder.premovingChecklistRoute(
    navigateToOverview: () -> Unit,
    navigateToWebView: (String) -> Unit,
) {
    composableDestination(PremovingGraph.Checklist) {
        PremovingChecklistRoute(navigateToOverview, navigateToWebView)
    }
}

@Composable
private fun PremovingChecklistRoute(
    navigateToOverview: () -> Unit,
    navigateToWebView: (String) -> Unit,
    model: PremovingChecklistViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so state updates only recompose the
    // screen while it is visible.
    val state by model.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // The activity result is ignored.
    val launcher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) { }

    // Keyed on the model, so this runs once per view-model instance. The appeared intent is sent
    // before events are collected, and collectLatest cancels handling of an event when a newer one
    // arrives.
    LaunchedEffect(model) {
        model.onIntent(PremovingChecklistIntent.OnAppeared)
        model.events.collectLatest { event ->
            handlePremovingChecklistEvent(event, scope, launcher, navigateToWebView, snackbarHostState, navigateToOverview)
        }
    }

    // The screen places the snackbar host that event handling shows messages on.
    PremovingChecklistScreen(
        state = state,
        onIntent = model::onIntent,
        snackbarHost = { SnackbarHost(snackbarHostState) },
    )
}
