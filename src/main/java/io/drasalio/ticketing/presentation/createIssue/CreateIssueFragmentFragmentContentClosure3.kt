/*
 * Draws a SnackbarHost tied to the given SnackbarHostState as a composable lambda object.
 */
package io.drasalio.ticketing.presentation.createIssue

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class CreateIssueFragmentFragmentContentClosure3(
    private val snackbarHostState: SnackbarHostState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Snackbars shown through the shared state are displayed by this host.
        SnackbarHost(snackbarHostState)
    }
}
