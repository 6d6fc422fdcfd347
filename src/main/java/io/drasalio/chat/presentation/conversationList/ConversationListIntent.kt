package io.drasalio.chat.presentation.conversationList

import io.drasalio.chat.presentation.model.ConversationUiItem
import io.drasalio.core.presentation.base.viewmodel.VMIntent

/**
 * User and lifecycle events that the list view model handles.
 */
sealed interface ConversationListIntent : VMIntent {
    /** Called when the screen appears */
    data object Appear : ConversationListIntent

    /** Called when a list item is rendered on screen */
    @JvmInline
    value class ItemRendered(val item: ConversationUiItem) : ConversationListIntent

    /** Called when the error should be dismissed */
    data object DismissError : ConversationListIntent

    /**
     * Clears a pending conversation that was waiting to be opened.
     */
    data object DismissConversationToOpen : ConversationListIntent
    /**
     * Carries the current search text, which may be empty.
     */
    @JvmInline
    value class SearchQuery(val query: String) : ConversationListIntent
    /**
     * Asks for the given conversation to be removed from the list.
     */
    @JvmInline
    value class DeleteConversation(
        val item: ConversationUiItem
    ) : ConversationListIntent
}
