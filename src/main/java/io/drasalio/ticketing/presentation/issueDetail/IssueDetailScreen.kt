/*
 * Hosts the issue detail content in a Material 3 Scaffold, passing state and the intent callback
 * through unchanged; the snackbar host slot is empty by default.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun IssueDetailScreen(
    state: IssueDetailState,
    onIntent: (IssueDetailIntent) -> Unit,
    modifier: Modifier = Modifier,
    snackbarHost: @Composable () -> Unit = {},
) {
    // The caller's modifier goes on the Scaffold, while the content gets only the scaffold's inner
    // padding.
    Scaffold(
        modifier = modifier,
        snackbarHost = snackbarHost,
    ) { innerPadding ->
        IssueDetailContent(
            state = state,
            onIntent = onIntent,
            modifier = Modifier.padding(innerPadding)
        )
    }
}
