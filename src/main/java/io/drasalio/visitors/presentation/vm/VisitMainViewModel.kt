package io.drasalio.visitors.presentation.vm

import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel

/**
 * Shared by the visit list and the add-visit screen (activity scope): the add screen raises the
 * "added" flag after a visit is made, the list shows it once and reports it seen.
 */
class VisitMainViewModel : BaseIntentViewModel<VisitMainState, VisitMainIntent>(VisitMainState()) {

    override suspend fun applyIntent(intent: VisitMainIntent) {
        when (intent) {
            VisitMainIntent.RiseShowAddedFlag -> transform { copy(shouldShowAdded = true) }
            VisitMainIntent.ShowAddedFlagRegistered -> transform { copy(shouldShowAdded = false) }
        }
    }
}
