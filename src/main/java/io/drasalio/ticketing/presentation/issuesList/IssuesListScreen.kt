/*
 * Shows the issues list as a Scaffold with a snackbar host, wrapping the content in WrapRefresh.
 * Its refreshing flag follows state.loading, and a refresh sends IssuesListIntent.OnRefresh.
 */
package io.drasalio.ticketing.presentation.issuesList

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.drasalio.shared.common.presentation.WrapRefresh

/**
 * The default host remembers its own SnackbarHostState that nothing else can reach, so callers
 * that show messages must pass their own host.
 */
@Composable
fun IssuesListScreen(
    state: IssuesListState,
    onIntent: (IssuesListIntent) -> Unit,
    modifier: Modifier = Modifier,
    snackbarHost: @Composable () -> Unit = { SnackbarHost(hostState = remember { SnackbarHostState() }) },
) = Scaffold(
    modifier = modifier,
    snackbarHost = snackbarHost,
) { innerPadding ->
    WrapRefresh(
        isRefreshing = state.loading,
        onRefresh = { onIntent(IssuesListIntent.OnRefresh) },
    ) {
        // innerPadding is passed down so the content can keep clear of the Scaffold's bars.
        IssuesListScreenContent(
            state = state,
            innerPadding = innerPadding,
            onIntent = onIntent,
        )
    }
}
