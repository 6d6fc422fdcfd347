/*
 * Turns detail-screen intents into use-case calls, state updates and one-shot events. OnAppeared
 * fetches an action by index and, on success, stores both the action and its index in state. Later
 * intents read that stored state. Email, call and link taps first report the stored action as
 * clicked, then emit an event for the screen to carry out. Marking as done sends the stored index
 * and navigates back on success, and any use-case error becomes an Error event.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.details

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.premoving.domain.usecase.GetPremovingActionByIndexUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.PremovingActionClickedUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.SetPremovingActionAsDoneUseCase

class PremovingActionDetailViewModel(
    private val getPremovingActionByIndex: GetPremovingActionByIndexUseCase,
    private val setPremovingActionAsDone: SetPremovingActionAsDoneUseCase,
    private val premovingActionClicked: PremovingActionClickedUseCase
) : BaseIntentViewModel<PremovingActionDetailState, PremovingActionDetailIntent, PremovingActionDetailEvent>(
    initialState = PremovingActionDetailState()
) {

    /**
     * Routes each intent to its handler. A back tap emits NavigateBack directly, with no use case
     * and no state change.
     */
    override suspend fun applyIntent(intent: PremovingActionDetailIntent) {
        when (intent) {
            is PremovingActionDetailIntent.OnAppeared -> getAction(actionIndex = intent.actionIndex)
            is PremovingActionDetailIntent.OnSendEmailTapped -> sendEmail(
                email = intent.email,
                subject = intent.subject,
                body = intent.body
            )

            is PremovingActionDetailIntent.OnCallTapped -> call(phoneNumber = intent.phoneNumber)
            is PremovingActionDetailIntent.OnLinkTapped -> openLink(url = intent.url)
            PremovingActionDetailIntent.OnMarkAsDoneTapped -> markAsDone()
            PremovingActionDetailIntent.OnBackTapped -> _events.emit(PremovingActionDetailEvent.NavigateBack)
        }
    }

    /**
     * State changes only on success, so a failed load keeps the previous action and index.
     * Example: if OnAppeared(3) succeeds, actionIndex becomes 3 and action becomes the returned
     * item.
     */
    private suspend fun getAction(actionIndex: Int) {
        when (val result = getPremovingActionByIndex(GetPremovingActionByIndexUseCase.Params(actionIndex = actionIndex))) {
            is Result.Error -> _events.emit(PremovingActionDetailEvent.Error(error = result.error))
            is Result.Success -> update {
                copy(
                    action = result.data,
                    actionIndex = actionIndex
                )
            }
        }
    }

    private suspend fun sendEmail(email: String, subject: String?, body: String?) {
        actionClicked()
        _events.emit(PremovingActionDetailEvent.Email(email = email, subject = subject, body = body))
    }

    private suspend fun call(phoneNumber: String) {
        actionClicked()
        _events.emit(PremovingActionDetailEvent.Call(phoneNumber = phoneNumber))
    }

    private suspend fun openLink(url: String) {
        actionClicked()
        _events.emit(PremovingActionDetailEvent.Link(url = url))
    }

    /**
     * Reports the click only when an action has been loaded. While action is still null, the use
     * case is skipped, but the caller still emits its event.
     */
    private suspend fun actionClicked() {
        state.value.action?.let { premovingActionClicked(it) }
    }

    private suspend fun markAsDone() {
        // Uses the index saved by the last successful load, which is the default -1 before any
        // load. The screen is left only when the use case succeeds.
        when (val result = setPremovingActionAsDone(SetPremovingActionAsDoneUseCase.Params(seenActionIndex = state.value.actionIndex))) {
            is Result.Error -> _events.emit(PremovingActionDetailEvent.Error(error = result.error))
            is Result.Success -> _events.emit(PremovingActionDetailEvent.NavigateBack)
        }
    }
}
