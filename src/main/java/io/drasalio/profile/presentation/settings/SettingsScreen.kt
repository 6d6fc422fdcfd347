/*
 * Shows the settings area: on first composition it sends an Appeared intent, then watches the view
 * model state to report logout and errors to the caller. A finished logout or an error message is
 * dismissed in the view model before the matching callback runs. While state.isLoading is true,
 * WrapLoading is given a nested NavHost with four routes: home, legal, security and choose_env.
 */
package io.drasalio.profile.presentation.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.presentation.compose.components.WrapLoading
import org.koin.androidx.compose.koinViewModel

@Composable
fun SettingsScreen(
    onFAQ: (theme: String) -> Unit,
    onImprint: (url: String) -> Unit,
    onTermsOfUse: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    onChangePassword: () -> Unit,
    onMFA: () -> Unit,
    onLoggedOut: () -> Unit,
    onError: (String) -> Unit,
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    viewModel: SettingsViewModel = koinViewModel()
) {
    val state = viewModel.state
    navController.currentBackStackEntry

    // Keyed on the view model, so Appeared is sent once per view model instance, not on every
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(SettingsIntent.Appeared)
    }

    LaunchedEffect(state.logoutDone) {
        if (state.logoutDone) {
            // Dismissing before calling out lets a later change of logoutDone restart this effect.
            viewModel.onIntent(SettingsIntent.DismissLogout)
            onLoggedOut()
        }
    }

    val errorText = state.error?.getMessage()
    // Keyed on the message text, so the effect restarts only when the text changes.
    LaunchedEffect(errorText) {
        if (errorText != null) {
            viewModel.onIntent(SettingsIntent.DismissError)
            onError(errorText)
        }
    }

    WrapLoading(state.isLoading) {
        NavHost(
            navController = navController,
            startDestination = "home"
        ) {
            // Only the home closure gets navController, the route that starts the nested graph.
            composable("home", content = { SettingsScreenSettingsScreenClosure4x1x1x1(state, navController, viewModel, modifier)(this, it) })

            composable("legal", content = { SettingsScreenSettingsScreenClosure4x1x1x2(onFAQ, state, onTermsOfUse, onImprint, modifier)(this, it) })

            composable(
                "security",
                content = { SettingsScreenSettingsScreenClosure4x1x1x3(state, viewModel, onPrivacyPolicy, onChangePassword, onMFA, modifier)(this, it) },
            )

            composable("choose_env", content = { SettingsScreenSettingsScreenClosure4x1x1x4(state, viewModel, modifier)(this, it) })
        }
    }
}
