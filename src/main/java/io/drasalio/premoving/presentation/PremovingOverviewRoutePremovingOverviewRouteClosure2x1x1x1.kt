package io.drasalio.premoving.presentation

import androidx.compose.material3.SnackbarHostState
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.shared.feature.premoving.presentation.screen.overview.PremovingOverviewEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the overview's error in the snackbar, in the coroutine that the event handler launches.
 */
internal class PremovingOverviewRoutePremovingOverviewRouteClosure2x1x1x1(
    private val snackbarHostState: SnackbarHostState,
    private val event: PremovingOverviewEvent.Error,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(event.error.getMessage())
    }
}
