/*
 * Wraps the invite-user content in a Material 3 Scaffold, passing state down and intents up, with
 * an optional snackbar slot.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.inviteuser

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun InviteUserScreen(
    state: InviteUserState,
    onIntent: (InviteUserIntent) -> Unit,
    modifier: Modifier = Modifier,
    snackbarHost: @Composable () -> Unit = {},
) {
    // The caller's modifier goes on the Scaffold, while the content gets a fresh Modifier holding
    // only the inner padding.
    Scaffold(
        modifier = modifier,
        snackbarHost = snackbarHost,
    ) { innerPadding ->
        InviteUserContent(
            state = state,
            onIntent = onIntent,
            modifier = Modifier.padding(innerPadding),
        )
    }
}
