/*
 * Loads the steps-seen flag when the fragment sends OnAppeared and stores it in state, where the
 * fragment's graph reads it.
 */
package io.drasalio.premoving.presentation

import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.premoving.domain.usecase.GetAllPremovingStepsSeenUseCase

internal class PremovingFragmentViewModel(
    private val getAllPremovingStepsSeen: GetAllPremovingStepsSeenUseCase,
) :
    BaseIntentViewModel<PremovingFragmentState, PremovingFragmentIntent, PremovingFragmentEvent>(
        initialState = PremovingFragmentState()
    ) {

    override suspend fun applyIntent(intent: PremovingFragmentIntent) {
        when (intent) {
            PremovingFragmentIntent.OnAppeared -> {
                syncData()
            }
        }
    }

    private suspend fun syncData() {
        // A null result and a false result both give false, so stepsSeen is true only when the use
        // case yields exactly true.
        val stepsSeen = getAllPremovingStepsSeen().getOrNull() == true

        update {
            copy(
                stepsSeen = stepsSeen
            )
        }
    }
}
