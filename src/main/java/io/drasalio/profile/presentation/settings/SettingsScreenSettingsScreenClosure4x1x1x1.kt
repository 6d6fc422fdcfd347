/*
 * Supplies the home screen of the settings navigation graph as composable content that takes an
 * animated-content scope and a back-stack entry, and it ignores both. Display values come from
 * SettingsState. Each callback either navigates the NavHostController to a route or sends an
 * intent to SettingsViewModel.
 */
package io.drasalio.profile.presentation.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.drasalio.profile.presentation.settings.dests.HomeDestination

class SettingsScreenSettingsScreenClosure4x1x1x1(
    private val state: SettingsState,
    private val navController: NavHostController,
    private val viewModel: SettingsViewModel,
    private val modifier: Modifier
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Each route string must match a route registered in the NavHostController's graph, or
        // navigate will fail at runtime.
        HomeDestination(
            isDebug = state.isDebug,
            appVersion = state.appVersion,
            envUrl = state.envUrl,
            onLegal = {
                navController.navigate("legal")
            },
            onSecurity = {
                navController.navigate("security")
            },
            onLogout = {
                viewModel.onIntent(SettingsIntent.Logout)
            },
            onChooseEnv = {
                navController.navigate("choose_env")
            },
            {
                // This lambda is positional, so it binds to whichever HomeDestination parameter
                // follows onChooseEnv; reordering that signature changes what it is wired to.
                viewModel.onIntent(SettingsIntent.BreakToken(true))
            },
            {
                // This sends the same intent as the lambda above and differs only in passing
                // false.
                viewModel.onIntent(SettingsIntent.BreakToken(false))
            },
            modifier = modifier
        )
    }
}
