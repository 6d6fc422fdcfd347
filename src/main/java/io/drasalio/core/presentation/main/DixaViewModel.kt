/*
 * Maps each launcher visibility emission onto DixaState and passes the clicking activity to the
 * launch use case.
 */
package io.drasalio.core.presentation.main

import io.drasalio.core.domain.model.DixaLauncherVisibility
import io.drasalio.core.domain.useCase.messenger.dixa.GetDixaLauncherVisibilityFlowUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.LaunchDixaUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel

/**
 * State of the support launcher in MainActivity: follows the launcher visibility that the
 * messenger publishes, and opens the messenger on a click.
 */
class DixaViewModel(
    private val getLauncherVisibilityFlow: GetDixaLauncherVisibilityFlowUseCase,
    private val launchDixa: LaunchDixaUseCase,
) : BaseIntentViewModel<DixaState, DixaIntent>(DixaState()) {

    override suspend fun applyIntent(intent: DixaIntent) {
        when (intent) {
            // collect suspends for as long as the visibility flow keeps emitting, so handling
            // Appeared does not return until that flow ends; each emission replaces the state.
            DixaIntent.Appeared -> getLauncherVisibilityFlow().collect { visibility ->
                updateState {
                    when (visibility) {
                        is DixaLauncherVisibility.Visible -> copy(isVisible = true, bottomPadding = visibility.bottomPadding)
                        // Hidden only clears isVisible; bottomPadding keeps the last value that
                        // came with Visible.
                        DixaLauncherVisibility.Hidden -> copy(isVisible = false)
                    }
                }
            }
            is DixaIntent.OnClick -> launchDixa(intent.activity)
        }
    }
}
