/*
 * Supplies the security screen's content, feeding it three values from SettingsState and four
 * action callbacks. Only the GDPR-email action goes through SettingsViewModel, as a WriteEmail
 * intent. The privacy-policy, change-password and MFA callbacks come straight from the
 * constructor, so whoever creates this class decides their behaviour.
 */
package io.drasalio.profile.presentation.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import io.drasalio.profile.presentation.settings.dests.SecurityDestination

class SettingsScreenSettingsScreenClosure4x1x1x3(
    private val state: SettingsState,
    private val viewModel: SettingsViewModel,
    private val onPrivacyPolicy: () -> Unit,
    private val onChangePassword: () -> Unit,
    private val onMFA: () -> Unit,
    private val modifier: Modifier
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // isEmailUser takes state.isUserLoggedIn, and isPasswordEnabled takes
        // state.canChangePassword.
        SecurityDestination(
            isEmailUser = state.isUserLoggedIn,
            gdprEmailLink = state.gdprEmail,
            isPasswordEnabled = state.canChangePassword,
            onWriteGdprEmail = {
                viewModel.onIntent(SettingsIntent.WriteEmail)
            },
            onPrivacyPolicy = onPrivacyPolicy,
            onChangePassword = onChangePassword,
            onMFA = onMFA,
            modifier = modifier
        )
    }
}
