/*
 * Loads one conversation's name, mute flag and members into GroupEditState when the screen
 * appears, and toggles muting for it. Intents arrive through applyIntent and each one changes
 * state only through updateState. Muting is optimistic: the state flips first, the use case runs,
 * and an error flips it back and records the error. isMuteInProcess ignores further mute clicks
 * until the pending call returns.
 */
package io.drasalio.chat.presentation.groupEdit

import io.drasalio.chat.data.model.Conversation
import io.drasalio.chat.domain.useCase.conversations.GetConversationByIdUseCase
import io.drasalio.chat.domain.useCase.group.MuteConversationUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.shared.common.model.Result
import kotlinx.collections.immutable.toImmutableList

class GroupEditViewModel(
    private val conversationId: String,
    private val conversationByIdUseCase: GetConversationByIdUseCase,
    private val muteConversationUC: MuteConversationUseCase,
) : BaseIntentViewModel<GroupEditState, GroupEditIntent>(GroupEditState()) {

    // Prevent concurrent calls to mute conversation
    private var isMuteInProcess = false

    override suspend fun applyIntent(intent: GroupEditIntent) = when (intent) {
        GroupEditIntent.Appeared -> appeared()

        GroupEditIntent.OnMuteClick -> onMuteConversation()

        // Only error is cleared; all other state fields keep their current values.
        GroupEditIntent.DismissError -> updateState { it.copy(error = null) }
    }

    private suspend fun appeared() {
        // Set before the suspending fetch so the UI shows loading for the whole call.
        updateState { it.copy(isLoading = true) }

        when (val conversationResult = conversationByIdUseCase(conversationId)) {
            is Result.Success ->
                updateState {
                    // with exposes name, isMuted and participant of the loaded conversation, while
                    // it is the previous state, so fields not listed here stay unchanged.
                    with(conversationResult.data) {
                        it.copy(
                            name = name,
                            isMuted = isMuted,
                            members = participant.toImmutableList(),
                        )
                    }
                }

            is Result.Error -> updateState { it.copy(error = conversationResult.error) }
        }

        // Runs after either branch, so loading ends on success and on error alike.
        updateState { it.copy(isLoading = false) }
    }

    private suspend fun onMuteConversation() {
        // Prevent concurrent runs
        if (isMuteInProcess) return
        // Set before the first suspension point, so a second click arriving during the call sees
        // true and returns.
        isMuteInProcess = true

        // If the state shows isMuted false, mute is true; on error the state goes back to false.
        val mute = !latestState().isMuted
        // Update the ui state immediately
        updateState { it.copy(isMuted = mute) }
        when (
            val muteConversationResult = muteConversationUC(
                MuteConversationUseCase.Params(
                    conversationId = conversationId,
                    mute = mute,
                ),
            )
        ) {
            is Result.Success -> Unit
            // Update the state back to the previous if error
            is Result.Error -> updateState { it.copy(isMuted = !mute, error = muteConversationResult.error) }
        }

        // Cleared once a result arrives, so the next click is accepted again.
        isMuteInProcess = false
    }
}
