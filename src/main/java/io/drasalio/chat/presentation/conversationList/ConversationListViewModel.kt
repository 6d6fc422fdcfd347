/*
 * Turns screen intents into new copies of ConversationListState. On Appear it collects the
 * conversations stream and replaces the whole list on each emission. After the first emission it
 * clears the loading flag and, if built with a conversation id, marks the matching item to be
 * opened. Deleting removes the item from local state before the delete use case runs. Rendering an
 * item asks for participant details, but the result does not change this state.
 */
package io.drasalio.chat.presentation.conversationList

import io.drasalio.chat.data.model.toUIModel
import io.drasalio.chat.domain.useCase.DeleteConversationUseCase
import io.drasalio.chat.domain.useCase.conversations.FetchConversationParticipantsDetailsUseCase
import io.drasalio.chat.domain.useCase.conversations.GetConversationsUseCase
import io.drasalio.chat.presentation.model.ConversationUiItem
import io.drasalio.chat.presentation.model.LatestMessageInfo
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.shared.common.model.Result
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class ConversationListViewModel(
    private val conversationId: String?,
    private val getConversationsUC: GetConversationsUseCase,
    private val fetchConversationParticipantsDetailsUC: FetchConversationParticipantsDetailsUseCase,
    private val deleteConversationUseCase: DeleteConversationUseCase,
) : BaseIntentViewModel<ConversationListState, ConversationListIntent>(
    initialState = ConversationListState()
) {

    /**
     * Every branch works on a copy of the current state. The two Dismiss intents only reset the
     * fields they name to null.
     */
    override suspend fun applyIntent(intent: ConversationListIntent) {
        when (intent) {
            is ConversationListIntent.Appear -> appeared()
            is ConversationListIntent.ItemRendered -> onItemRendered(intent.item)
            is ConversationListIntent.SearchQuery -> updateState { copy(searchQuery = intent.query) }

            is ConversationListIntent.DeleteConversation -> deleteConversation(intent.item)

            is ConversationListIntent.DismissConversationToOpen -> updateState {
                copy(conversationToOpen = null)
            }

            ConversationListIntent.DismissError -> updateState { copy(error = null) }
        }
    }

    /**
     * collect() suspends for as long as the stream keeps emitting, so this call does not return
     * after the first list.
     */
    private suspend fun appeared() {
        updateState { copy(isLoading = true) }

        // The flag makes sure the loading flag is cleared and the push conversation is looked up
        // once, not on every emission.
        var isFirst = true
        getConversationsUC()
            .onEach { l ->
                updateState { copy(allConversations = l.map { it.toUIModel() }.toPersistentList()) }

                if (isFirst) {
                    isFirst = false
                    updateState { copy(isLoading = false) }
                    handlePushConversation()
                }
            }
            .collect()
    }

    /**
     * Does nothing when no id was given or no item has that id. If several items share the id, the
     * last one checked is chosen.
     */
    private fun handlePushConversation() {
        conversationId?.let { conversationId ->
            val state = latestState()
            state.allConversations.forEach { conversationUiModel ->
                if (conversationUiModel.id == conversationId) {
                    updateState { copy(conversationToOpen = conversationUiModel) }
                }
            }
        }
    }

    private suspend fun deleteConversation(toDelete: ConversationUiItem) {
        // The item is removed by equality before the deletion runs. PersistentList.remove drops
        // the first equal element and leaves the list unchanged if none matches.
        updateState {
            copy(
                isLoading = true,
                allConversations = allConversations.remove(toDelete)
            )
        }

        val result = deleteConversationUseCase(toDelete.id)
        when (result) {
            is Result.Success -> {}
            is Result.Error -> {
                // The error stays in state until a DismissError intent clears it.
                updateState { copy(error = result.error) }
            }
        }

        // Runs after both success and error, so loading always ends.
        updateState { copy(isLoading = false) }
    }

    /**
     * A sender id is passed only when the latest message's sender is Unresolved; otherwise null
     * goes with the participants.
     */
    private suspend fun onItemRendered(item: ConversationUiItem) {
        val senderId = (item.latestMessage?.sender as? LatestMessageInfo.Sender.Unresolved)?.senderId

        fetchConversationParticipantsDetailsUC(
            FetchConversationParticipantsDetailsUseCase.Params(
                item.participants,
                senderId,
            )
        )
    }
}
