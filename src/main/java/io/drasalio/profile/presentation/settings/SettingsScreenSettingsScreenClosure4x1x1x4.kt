/*
 * Supplies the environment-chooser screen's content from state.allEnvs. Both a selection and the
 * logout-and-kill action go to SettingsViewModel as intents.
 */
package io.drasalio.profile.presentation.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import io.drasalio.profile.presentation.settings.dests.ChooseEnvDestination
import io.drasalio.shared.common.presentation.style.SpacePadding

class SettingsScreenSettingsScreenClosure4x1x1x4(
    private val state: SettingsState,
    private val viewModel: SettingsViewModel,
    private val modifier: Modifier
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The selected environment arrives as it and is wrapped unchanged in EnvChosen. Medium
        // horizontal padding is added to the caller's modifier rather than replacing it.
        ChooseEnvDestination(
            envList = state.allEnvs,
            onEnvSelected = {
                viewModel.onIntent(SettingsIntent.EnvChosen(it))
            },
            onLogoutAndKill = {
                viewModel.onIntent(SettingsIntent.LogoutAndKill)
            },
            modifier = modifier.padding(horizontal = SpacePadding.Medium)
        )
    }
}
