/*
 * Turns a premoving detail screen's error event into a snackbar whose text comes from the event's
 * error.
 */
package io.drasalio.premoving.presentation

import androidx.compose.material3.SnackbarHostState
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.shared.feature.premoving.presentation.screen.details.PremovingActionDetailEvent

internal suspend fun showErrorSnackbar(
    state: SnackbarHostState,
    event: PremovingActionDetailEvent.Error,
) {
    // Suspends until the snackbar is dismissed, so the calling coroutine waits here.
    state.showSnackbar(message = event.error.getMessage())
}
