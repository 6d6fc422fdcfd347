/*
 * Lists the user actions and screen events the settings view model can receive as intents.
 */
package io.drasalio.profile.presentation.settings

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface SettingsIntent : VMIntent {
    data object WriteEmail : SettingsIntent
    data object Logout : SettingsIntent
    data object LogoutAndKill : SettingsIntent
    data object DismissLogout : SettingsIntent
    data class BreakToken(val isAuth: Boolean) : SettingsIntent
    data object Appeared : SettingsIntent
    data object DismissError : SettingsIntent
    /**
     * As a value class, EnvChosen is boxed wherever it is handled as SettingsIntent.
     */
    @JvmInline
    value class EnvChosen(
        val envUrl: String,
    ) : SettingsIntent
}
