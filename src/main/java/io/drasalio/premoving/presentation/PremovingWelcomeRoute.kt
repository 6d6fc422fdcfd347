/*
 * Registers the premoving welcome destination in a navigation graph and renders its screen from a
 * Koin-provided view model. The route collects the view model's state with lifecycle awareness,
 * sends an appearance intent, then listens to one-shot events: a button tap calls the navigation
 * callback, and an error shows its message in a snackbar.
 */
package io.drasalio.premoving.presentation

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.navigation.composableDestination
import io.drasalio.premoving.navigation.PremovingGraph
import io.drasalio.shared.feature.premoving.presentation.screen.welcome.PremovingWelcomeEvent
import io.drasalio.shared.feature.premoving.presentation.screen.welcome.PremovingWelcomeIntent
import io.drasalio.shared.feature.premoving.presentation.screen.welcome.PremovingWelcomeScreen
import io.drasalio.shared.feature.premoving.presentation.screen.welcome.PremovingWelcomeViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.premovingWelcomeRoute(navigateToChecklist: () -> Unit) {
    composableDestination(PremovingGraph.Welcome) { PremovingWelcomeRoute(navigateToChecklist) }
}

@Composable
private fun PremovingWelcomeRoute(
    navigateToChecklist: () -> Unit,
    viewModel: PremovingWelcomeViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the view model, so OnAppeared is sent and collection starts once per view model
    // instance, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(PremovingWelcomeIntent.OnAppeared)
        viewModel.events.collectLatest { event ->
            when (event) {
                PremovingWelcomeEvent.ButtonTapped -> navigateToChecklist()
                is PremovingWelcomeEvent.Error -> scope.launch {
                    snackbarHostState.showSnackbar(event.error.getMessage())
                }
            }
        }
    }

    PremovingWelcomeScreen(
        state,
        viewModel::onIntent,
        { SnackbarHost(snackbarHostState) },
    )
}
