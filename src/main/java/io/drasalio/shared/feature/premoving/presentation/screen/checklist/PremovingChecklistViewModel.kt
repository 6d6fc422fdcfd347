/*
 * Drives the checklist screen from intents. OnAppeared loads the actions and puts the cursor on
 * the first open one. Marking as done or skipping records the current action and moves on. Call,
 * e-mail and link taps record a click and then emit an event for the UI to carry out. The only
 * cursor is currentActionIndex, read from state.value at each step, so the actions must be loaded
 * before taps refer to them. Passing the last action stores that all steps were seen and emits
 * ChecklistCompleted.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.checklist

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.premoving.domain.usecase.GetPremovingActionsUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.PremovingActionClickedUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.PremovingActionSkippedUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.SetAllPremovingStepsSeenUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.SetPremovingActionAsDoneUseCase

/**
 * Walks the user through the pre-moving actions one by one: each is marked as done or skipped,
 * and after the last one the checklist counts as seen.
 */
class PremovingChecklistViewModel(
    private val getPremovingActionsUseCase: GetPremovingActionsUseCase,
    private val setAllPremovingStepsSeenUseCase: SetAllPremovingStepsSeenUseCase,
    private val setPremovingActionAsDoneUseCase: SetPremovingActionAsDoneUseCase,
    private val premovingActionSkippedUseCase: PremovingActionSkippedUseCase,
    private val premovingActionClickedUseCase: PremovingActionClickedUseCase,
) : BaseIntentViewModel<PremovingChecklistState, PremovingChecklistIntent, PremovingChecklistEvent>(
    initialState = PremovingChecklistState()
) {

    /**
     * Each tap intent records the click on the current action before emitting its event, so the
     * record is made before the UI acts on the event.
     */
    override suspend fun applyIntent(intent: PremovingChecklistIntent) {
        when (intent) {
            PremovingChecklistIntent.OnAppeared -> loadActions()
            PremovingChecklistIntent.OnMarkAsDoneTapped -> markAsDone()
            PremovingChecklistIntent.OnSkipTapped -> skip()
            is PremovingChecklistIntent.OnCallTapped -> {
                actionClicked()
                _events.emit(PremovingChecklistEvent.Call(intent.phoneNumber))
            }
            is PremovingChecklistIntent.OnSendEmailTapped -> {
                actionClicked()
                _events.emit(PremovingChecklistEvent.Email(intent.email, intent.subject, intent.body))
            }
            is PremovingChecklistIntent.OnLinkTapped -> {
                actionClicked()
                _events.emit(PremovingChecklistEvent.Link(intent.url))
            }
        }
    }

    private suspend fun loadActions() {
        when (val result = getPremovingActionsUseCase()) {
            is Result.Success -> update {
                // The checklist starts at the first action that is not done yet.
                val firstOpen = result.data.indexOfFirst { !it.done }
                // indexOfFirst gives -1 when every action is done or the list is empty, so the
                // cursor falls back to 0. For example, done flags [true, true, false] start at
                // index 2.
                copy(actions = result.data, currentActionIndex = if (firstOpen < 0) 0 else firstOpen)
            }
            is Result.Error -> _events.emit(PremovingChecklistEvent.Error(result.error))
        }
    }

    private suspend fun markAsDone() {
        val index = state.value.currentActionIndex
        // The use case receives the index, not the action, so it must line up with the stored
        // list. On error the cursor stays where it is and an Error event is emitted.
        when (val result = setPremovingActionAsDoneUseCase(SetPremovingActionAsDoneUseCase.Params(seenActionIndex = index))) {
            is Result.Success -> next()
            is Result.Error -> _events.emit(PremovingChecklistEvent.Error(result.error))
        }
    }

    private suspend fun skip() {
        // getOrNull makes skip work with nothing loaded. Nothing is recorded then, but next()
        // still runs, and with an empty list it completes the checklist because 0 + 1 < 0 fails.
        state.value.actions.getOrNull(state.value.currentActionIndex)?.let { premovingActionSkippedUseCase(it) }
        next()
    }

    private suspend fun next() {
        val current = state.value
        // With 3 actions, index 1 moves to 2. At index 2 the checklist ends, since 3 < 3 fails, so
        // the index never goes past the last action.
        if (current.currentActionIndex + 1 < current.actions.size) {
            update { copy(currentActionIndex = currentActionIndex + 1) }
        } else {
            // On completion the cursor stays on the last action; the end reaches the screen only
            // through the ChecklistCompleted event.
            setAllPremovingStepsSeenUseCase(SetAllPremovingStepsSeenUseCase.Params(seen = true))
            _events.emit(PremovingChecklistEvent.ChecklistCompleted)
        }
    }

    private suspend fun actionClicked() {
        // Shared by the three tap intents; it does nothing when the cursor is outside the loaded
        // list.
        state.value.actions.getOrNull(state.value.currentActionIndex)?.let { premovingActionClickedUseCase(it) }
    }
}
