/*
 * Renders a SnackbarHost bound to the given state, so any snackbar shown through that same state
 * appears where this composable is placed.
 */
package io.drasalio.services.presentation.bookingconfirmation

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class BookingConfirmationFragmentFragmentContentClosure3(
    private val snackbarHostState: SnackbarHostState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SnackbarHost(snackbarHostState)
    }
}
