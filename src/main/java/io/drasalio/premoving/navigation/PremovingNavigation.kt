/*
 * Builds the nested pre-moving graph, choosing its start screen once when the graph is built, and
 * wires each route's callbacks to NavController moves. The settings and profile callbacks pass
 * through unchanged.
 */
package io.drasalio.premoving.navigation

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import io.drasalio.premoving.presentation.navigateToPremovingActionDetail
import io.drasalio.premoving.presentation.navigateToPremovingChecklist
import io.drasalio.premoving.presentation.navigateToPremovingOverview
import io.drasalio.premoving.presentation.premovingActionDetailRoute
import io.drasalio.premoving.presentation.premovingChecklistRoute
import io.drasalio.premoving.presentation.premovingOverviewRoute
import io.drasalio.premoving.presentation.premovingWelcomeRoute

/**
 * The pre-moving graph: it starts at the overview once every step was seen ([graphState]), else at
 * the welcome screen, which leads to the checklist and then to the overview. Web pages open in the
 * browser.
 */
fun NavGraphBuilder.premovingNavGraph(
    navController: NavController,
    graphState: Boolean,
    navigateToSettings: () -> Unit,
    navigateToProfile: () -> Unit,
) {
    // Shared by the checklist and the action detail. FLAG_ACTIVITY_NEW_TASK lets the intent start
    // from the NavController's context even when that context is not an activity.
    val navigateToWebView = { url: String ->
        navController.context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
    // graphState is read only here, so a change to it takes effect only when the graph is built
    // again.
    navigation(
        startDestination = if (graphState) PremovingGraph.Overview.route else PremovingGraph.Welcome.route,
        route = PremovingGraph.rootPath,
    ) {
        premovingWelcomeRoute(navigateToChecklist = { navController.navigateToPremovingChecklist() })
        premovingChecklistRoute(
            navigateToOverview = { navController.navigateToPremovingOverview() },
            navigateToWebView = navigateToWebView,
        )
        // The tapped action's index becomes ActionDetail's argument.
        premovingOverviewRoute(
            navigateToActionDetail = { navController.navigateToPremovingActionDetail(it) },
            navigateToSettings = navigateToSettings,
            navigateToProfile = navigateToProfile,
        )
        // Back from the detail pops it, returning to the screen below.
        premovingActionDetailRoute(
            onBackTapped = { navController.popBackStack() },
            navigateToWebView = navigateToWebView,
        )
    }
}
