package com.belretec.messenger.chat

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Suspends until the conversation list's flow ends; each open/closed status change refreshes
 * messages and marks them seen. The status is the conversation's in the customer's list (ongoing
 * or closed, as the chat host lists them), which sets the conversation's stage.
 */
suspend fun ChatComponent.observeMessages(conversationId: String) {
    // Only status transitions pass through, so repeated list states with the same status do
    // not trigger work.
    val uniqueItems = allConversationsStateHolder.updateFlow.filterIsInstance<ConversationsLoaded>().mapNotNull { loaded ->
        (loaded.openItems + loaded.closedItems).firstOrNull { it.id == conversationId }?.stage
    }.distinctUntilChanged()
    uniqueItems.onEach { status ->
        val store = conversationStateHolder
        store.applyState(
            store.state.copy(stage = if (status == ConversationStatus.CLOSED) SocketState.CLOSED else SocketState.OPEN)
        )
    }.map { status ->
        status == ConversationStatus.CLOSED
    }
        // the status present when observation starts is not a change
        .drop(1)
        .collect {
            // Runs only after a status change, never for the first status observed.
            refreshConversationState(conversationId)
            allConversationsStateHolder.selectConversation(conversationId)
        }
}
