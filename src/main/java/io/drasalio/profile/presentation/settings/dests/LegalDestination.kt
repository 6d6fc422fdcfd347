/*
 * Lists three tappable rows, FAQ, Terms of Use and Imprint, from top to bottom. Each row hands its
 * tap to the matching callback, which takes no arguments.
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

import io.drasalio.profile.presentation.settings.components.SettingsRowOpens

@Composable
internal fun LegalDestination(
    onFAQ: () -> Unit,
    onTermsOfUse: () -> Unit,
    onImprint: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and scrolling is added to it. rememberScrollState keeps
    // the scroll offset across recompositions, so the rows stay reachable on short screens.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingsRowOpens(
            onClick = onFAQ,
            text = {
                Text("FAQ")
            }
        )
        SettingsRowOpens(
            onClick = onTermsOfUse,
            text = {
                Text("Terms of Use")
            }
        )
        SettingsRowOpens(
            onClick = onImprint,
            text = {
                Text("Imprint")
            }
        )
    }
}
