package io.drasalio.premoving.presentation

import androidx.compose.material3.SnackbarHostState
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.shared.feature.premoving.presentation.screen.checklist.PremovingChecklistEvent

/**
 * Shows the checklist's error in the snackbar; suspends until the snackbar is dismissed.
 */
internal suspend fun showPremovingChecklistError(
    state: SnackbarHostState,
    event: PremovingChecklistEvent.Error,
) {
    state.showSnackbar(message = event.error.getMessage())
}
