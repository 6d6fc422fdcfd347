/*
 * Connects the premoving overview screen to navigation and to its view model. The composable
 * reports that it has appeared, passes view model state to the screen and sends the screen's
 * intents back. It also turns one-off view model events into snackbars or into calls to the
 * navigation callbacks the caller supplies.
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
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.domain.useCase.messenger.dixa.ShowDixaLauncherUseCase
import io.drasalio.core.navigation.composableDestination
import io.drasalio.premoving.navigation.PremovingGraph
import io.drasalio.shared.feature.premoving.presentation.screen.overview.PremovingOverviewEvent
import io.drasalio.shared.feature.premoving.presentation.screen.overview.PremovingOverviewIntent
import io.drasalio.shared.feature.premoving.presentation.screen.overview.PremovingOverviewScreen
import io.drasalio.shared.feature.premoving.presentation.screen.overview.PremovingOverviewViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Navigation arrives as callbacks, so the route holds no NavController of its own.
 */
fun NavGraphBuilder.premovingOverviewRoute(
    navigateToActionDetail: (Int) -> Unit,
    navigateToSettings: () -> Unit,
    navigateToProfile: () -> Unit,
) {
    composableDestination(PremovingGraph.Overview) {
        PremovingOverviewRoute(
            navigateToActionDetail = navigateToActionDetail,
            navigateToSettings = navigateToSettings,
            navigateToProfile = navigateToProfile,
        )
    }
}

/**
 * The view model and the launcher use case default to Koin lookups.
 */
@Composable
private fun PremovingOverviewRoute(
    navigateToActionDetail: (Int) -> Unit,
    navigateToSettings: () -> Unit,
    navigateToProfile: () -> Unit,
    viewModel: PremovingOverviewViewModel = koinViewModel(),
    showDixaLauncher: ShowDixaLauncherUseCase = koinInject(),
) {
    // State collection pauses while the lifecycle is below started.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the view model, so this runs once per view model instance. The appeared intent is
    // sent before events are collected.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(PremovingOverviewIntent.OnAppeared)
        viewModel.events.collectLatest { event ->
            when (event) {
                is PremovingOverviewEvent.Error -> scope.launch {
                    snackbarHostState.showSnackbar(event.error.getMessage())
                }
                PremovingOverviewEvent.SettingsTapped -> navigateToSettings()
                PremovingOverviewEvent.EditProfileTapped -> navigateToProfile()
                is PremovingOverviewEvent.ActionTapped -> navigateToActionDetail(event.index)
            }
        }
    }

    // Kept as its own effect because the event collection above never returns and would otherwise
    // block this call.
    LaunchedEffect(viewModel) { showDixaLauncher.invoke() }

    PremovingOverviewScreen(
        state = state,
        onIntent = viewModel::onIntent,
        bottomBar = { SnackbarHost(snackbarHostState) },
    )
}

fun NavController.navigateToPremovingOverview() {
    this.navigate(PremovingGraph.Overview.route) {
        // Popping up to and including the start destination clears the back stack, leaving the
        // overview as its only entry.
        popUpTo(this@navigateToPremovingOverview.graph.startDestinationId) {
            inclusive = true
        }
    }
}
