/*
 * Wraps the create-issue content in a Material 3 Scaffold, passing the state and intent callback
 * through unchanged and hosting an optional snackbar.
 */
package io.drasalio.ticketing.presentation.createIssue

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CreateIssueScreen(
    state: CreateIssueState,
    onIntent: (CreateIssueIntent) -> Unit,
    modifier: Modifier = Modifier,
    snackbarHost: @Composable () -> Unit = {},
) {
    // The caller's modifier goes to the Scaffold, while the content gets a fresh Modifier carrying
    // only the Scaffold's inner padding, so it is inset by that padding.
    Scaffold(modifier = modifier, snackbarHost = snackbarHost) { innerPadding ->
        CreateIssueContent(
            state = state,
            onIntent = onIntent,
            modifier = Modifier.padding(innerPadding),
        )
    }
}
