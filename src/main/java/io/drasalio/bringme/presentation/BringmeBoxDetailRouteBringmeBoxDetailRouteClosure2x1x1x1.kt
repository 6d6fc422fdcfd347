/*
 * Runs as a suspend block that receives a coroutine scope and shows the error event's message in
 * the snackbar. showSnackbar suspends until the snackbar is dismissed or times out, so the calling
 * coroutine waits that long.
 */
package io.drasalio.bringme.presentation

import androidx.compose.material3.SnackbarHostState
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.shared.feature.packages.bringme.presentation.screen.detail.BringmeDetailEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the box detail's error in the snackbar.
 */
internal class BringmeBoxDetailRouteBringmeBoxDetailRouteClosure2x1x1x1(
    private val snackbarHostState: SnackbarHostState,
    private val event: BringmeDetailEvent.Error,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(event.error.getMessage())
    }
}
