/*
 * Renders the settings home page as a vertically scrolling column of rows. Each tap goes straight
 * to a callback from the caller, so the page holds no state of its own. The debug-only block sits
 * between security and log out, and the version row always closes the list.
 */
package io.drasalio.profile.presentation.settings.dests

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.profile.R
import io.drasalio.profile.presentation.settings.components.SettingsRowInfo
import io.drasalio.profile.presentation.settings.components.SettingsRowOpens

/**
 * The first page of the settings: legal pages, security, log out and the app version; a debug
 * build also offers the environment switch and breaking the auth or session token.
 */
@Composable
internal fun HomeDestination(
    isDebug: Boolean,
    appVersion: String,
    envUrl: String,
    onLegal: () -> Unit,
    onSecurity: () -> Unit,
    onLogout: () -> Unit,
    onChooseEnv: () -> Unit,
    onBreakAuthToken: () -> Unit,
    onBreakSessionToken: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // verticalScroll with a remembered scroll state keeps the position across recompositions and
    // lets the rows scroll when they overflow the screen.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SettingsRowOpens(onClick = onLegal) { Text(stringResource(R.string.label_settings_legal)) }
        SettingsRowOpens(onClick = onSecurity) { Text(stringResource(R.string.label_settings_security)) }
        // Only when isDebug is true are the environment picker, the current env URL as plain info,
        // and the two token-breaking rows added; otherwise the page shows legal, security, log out
        // and the version.
        if (isDebug) {
            SettingsRowOpens(onClick = onChooseEnv) { Text(stringResource(R.string.label_settings_environment)) }
            SettingsRowInfo(text = { Text(envUrl) })
            SettingsRowOpens(onClick = onBreakAuthToken) { Text(stringResource(R.string.label_settings_break_auth_token)) }
            SettingsRowOpens(onClick = onBreakSessionToken) { Text(stringResource(R.string.label_settings_break_session_token)) }
        }
        SettingsRowOpens(onClick = onLogout) { Text(stringResource(R.string.label_settings_logout)) }
        // appVersion fills the format argument of the version string resource.
        SettingsRowInfo(text = { Text(stringResource(R.string.label_settings_version, appVersion)) })
    }
}
