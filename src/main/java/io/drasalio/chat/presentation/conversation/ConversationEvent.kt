/*
 * Closed set of events for the conversation screen; because it is sealed, a when over it can be
 * exhaustive without an else branch.
 */
package io.drasalio.chat.presentation.conversation

import io.drasalio.chat.presentation.model.MessageViewItem

sealed interface ConversationEvent {
    class OnSendMessage(val id: String) : ConversationEvent
    class OnReceivedMessages(val messages: List<MessageViewItem>) : ConversationEvent
    class OnUpdateMessages(val messages: List<MessageViewItem>) : ConversationEvent
    class OnUpdateInterlocutorData(val avatarUrl: String, val name: String?) :
        ConversationEvent
    /**
     * Unlike the direct variant, both avatar URLs here are nullable, as is the name.
     */
    class OnUpdateInterlocutorGroupData(
        val avatarUrl: String?,
        val avatarUrl2: String?,
        val name: String?
    ) : ConversationEvent
    data object OnConversationDeleted : ConversationEvent
    data object OnConversationHidden : ConversationEvent

}
