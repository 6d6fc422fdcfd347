/*
 * Wires the premoving action detail screen into Compose navigation. A NavController extension
 * pushes the destination with an action index. A NavGraphBuilder extension registers that
 * destination with fade-and-slide transitions, reads the index back from the back stack entry's
 * arguments and hands it to a private composable. That composable collects view-model state, sends
 * an appearance intent carrying the index, then passes the view model's events to a handler given
 * back navigation, an activity launcher, web view navigation and a snackbar host. Separately, it
 * invokes the Dixa launcher hiding use case once per view model.
 */
package io.drasalio.premoving.presentation

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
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
import io.drasalio.core.domain.useCase.messenger.dixa.HideDixaLauncherUseCase
import io.drasalio.core.navigation.composableDestination
import io.drasalio.premoving.navigation.PremovingGraph
import io.drasalio.shared.feature.premoving.presentation.screen.details.PremovingActionDetailIntent
import io.drasalio.shared.feature.premoving.presentation.screen.details.PremovingActionDetailScreen
import io.drasalio.shared.feature.premoving.presentation.screen.details.PremovingActionDetailViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Builds a typed route holding the index, which the destination registered below recovers through
 * Args.
 */
fun NavController.navigateToPremovingActionDetail(actionIndex: Int) {
    val route = PremovingGraph.ActionDetail(actionIndex)
    navigate(route)
}

fun NavGraphBuilder.premovingActionDetailRoute(
    onBackTapped: () -> Unit,
    navigateToWebView: (url: String) -> Unit
) {
    // Each transition pairs a 300 ms linear fade with a 300 ms slide, so both parts finish
    // together: entering slides toward Start, leaving slides toward End.
    composableDestination(
        PremovingGraph.ActionDetail,
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearEasing,
                )
            ) + slideIntoContainer(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = EaseIn,
                ),
                towards = AnimatedContentTransitionScope.SlideDirection.Start,
            )
        },
        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearEasing,
                )
            ) + slideOutOfContainer(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = EaseOut,
                ),
                towards = AnimatedContentTransitionScope.SlideDirection.End,
            )
        },
    ) { backStackEntry ->
        val args = PremovingGraph.ActionDetail.Args(backStackEntry.arguments)

        PremovingActionDetailRoute(
            actionIndex = args.actionIndex,
            onBackTapped = onBackTapped,
            navigateToWebView = navigateToWebView,
        )
    }
}

/**
 * The view model and use case default to Koin lookups, so callers supply only the index and
 * navigation callbacks.
 */
@Composable
private fun PremovingActionDetailRoute(
    actionIndex: Int,
    onBackTapped: () -> Unit,
    navigateToWebView: (url: String) -> Unit,
    viewModel: PremovingActionDetailViewModel = koinViewModel(),
    hideDixaLauncher: HideDixaLauncherUseCase = koinInject(),
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // The result callback does nothing; the launcher is created only so the event handler can
    // start activities.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { },
    )

    // Keyed on the view model, so this runs once per instance rather than on every recomposition.
    // OnAppeared is sent before collection starts, and collectLatest cancels an event's handling
    // if a newer event arrives.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(PremovingActionDetailIntent.OnAppeared(actionIndex))
        viewModel.events.collectLatest(
            actionDetailEventHandler(
                scope,
                onBackTapped,
                launcher,
                navigateToWebView,
                snackbarHostState
            )
        )
    }

    // Kept in its own effect because the block above keeps suspending while it collects events, so
    // code placed after that collection would not run.
    LaunchedEffect(viewModel) {
        hideDixaLauncher.invoke()
    }

    // The snackbar host reads the same state object the event handler was given.
    PremovingActionDetailScreen(
        state = uiState,
        onIntent = viewModel::onIntent,
        snackbarHost = { SnackbarHost(snackbarHostState) }
    )
}
