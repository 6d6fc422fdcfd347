package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

/**
 * Counts the unread messages of the customer's other conversations into the state of the
 * conversation on screen (its unseenMessagesFromOtherConversationsCounter). No file declares it;
 * written from StateObserverCoroutine, which hands it each loaded conversation list.
 */
class ConversationUnreadCollector(
    private val owner: ChatComponent,
    private val conversationId: String,
) : FlowCollector<ConversationsLoaded> {

    override suspend fun emit(value: ConversationsLoaded) {
        val unseen = (value.openItems + value.closedItems)
            .filter { it.id != conversationId }
            .sumOf { it.unseenMessagesCounter }
        val store = owner.conversationStateHolder
        store.applyState(store.state.copy(unseenMessagesFromOtherConversationsCounter = unseen))
    }
}
