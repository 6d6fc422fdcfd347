/*
 * Runs as a suspend block that shows the copied-to-clipboard text in the snackbar. It suspends the
 * caller until the snackbar is dismissed or times out.
 */
package io.drasalio.bringme.presentation

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Confirms in the snackbar that the pick-up code was copied.
 */
internal class BringmeBoxDetailRouteBringmeBoxDetailRouteClosure2x1x1x2(
    private val snackbarHostState: SnackbarHostState,
    private val copiedToClipboardConfirmationText: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(copiedToClipboardConfirmationText)
    }
}
