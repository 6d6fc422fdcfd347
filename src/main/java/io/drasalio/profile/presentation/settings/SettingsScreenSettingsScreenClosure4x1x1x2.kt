/*
 * Supplies the legal screen's content. It turns callbacks that take a URL string into no-argument
 * callbacks by reading the URL from SettingsState. Terms of use is passed through unchanged.
 */
package io.drasalio.profile.presentation.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import io.drasalio.profile.presentation.settings.dests.LegalDestination

class SettingsScreenSettingsScreenClosure4x1x1x2(
    private val onFAQ: (String) -> Unit,
    private val state: SettingsState,
    private val onTermsOfUse: () -> Unit,
    private val onImprint: (String) -> Unit,
    private val modifier: Modifier
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The FAQ and imprint URLs are read from the captured state object only when the lambda
        // runs, not when it is built.
        LegalDestination(
            onFAQ = { onFAQ(state.faqUrl) },
            onTermsOfUse = onTermsOfUse,
            onImprint = { onImprint(state.imprintUrl) },
            modifier = modifier
        )
    }
}
