/*
 * Shows an error event's message in a snackbar, suspending until the snackbar is dismissed.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.compose.material3.SnackbarHostState

import io.drasalio.core.domain.errors.getMessage

import kotlinx.coroutines.CoroutineScope

internal class IssueDetailFragmentFragmentContentClosure1x1x1x1(
    private val snackbarHostState: SnackbarHostState,
    private val event: IssueDetailEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Expects an Error event; the cast throws for any other event type.
        snackbarHostState.showSnackbar((event as IssueDetailEvent.Error).error.getMessage())
    }
}
