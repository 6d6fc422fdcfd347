/*
 * The class itself is a suspend function over PremovingOverviewEvent, dispatching each event to
 * either a launched snackbar job or one of the injected navigation lambdas, with ActionTapped
 * forwarding its index.
 */
package io.drasalio.premoving.presentation

import androidx.compose.material3.SnackbarHostState
import io.drasalio.shared.feature.premoving.presentation.screen.overview.PremovingOverviewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Reacts to one-shot overview events: errors show a snackbar, the rest navigate.
internal class PremovingOverviewRoutePremovingOverviewRouteClosure2x1x1(
    private val scope: CoroutineScope,
    private val navigateToSettings: () -> Unit,
    private val navigateToProfile: () -> Unit,
    private val navigateToActionDetail: (Int) -> Unit,
    private val snackbarHostState: SnackbarHostState,
) : suspend (PremovingOverviewEvent) -> Unit {

    override suspend fun invoke(event: PremovingOverviewEvent) {
        when (event) {
            is PremovingOverviewEvent.Error -> {
                // Launching a separate job in scope lets invoke return without waiting for the
                // snackbar block, which receives snackbarHostState and the error event, to finish.
                scope.launch(
                    block = PremovingOverviewRoutePremovingOverviewRouteClosure2x1x1x1(snackbarHostState, event)
                )
            }

            PremovingOverviewEvent.SettingsTapped -> navigateToSettings()
            PremovingOverviewEvent.EditProfileTapped -> navigateToProfile()
            is PremovingOverviewEvent.ActionTapped -> navigateToActionDetail(event.index)
        }
    }
}
