/*
 * Composable slot that renders a SnackbarHost bound to the shared SnackbarHostState, so messages
 * shown on that state appear here.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

internal class IssueDetailFragmentFragmentContentClosure3(
    private val snackbarHostState: SnackbarHostState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SnackbarHost(hostState = snackbarHostState)
    }
}
