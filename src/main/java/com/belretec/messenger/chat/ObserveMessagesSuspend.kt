/*
 * Suspends while reducing socket messages to their conversation status and reacts only when that
 * status changes. Each distinct status sets isClosed in the state. Each change after the first
 * also refreshes the messages and updates the seen status for the conversation.
 */
package com.belretec.messenger.chat

import java.util.Date
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

suspend fun ChatComponent.observeMessages(conversationId: String) {
    val uniqueItems = socketComponent.messages().map { socketMessage ->
        socketMessage.conversationStatus
    }.distinctUntilChanged()
    uniqueItems.onEach { status ->
        _state.update { st ->
            st.copy(isClosed = status == SocketChatMessage.Companion.CONVERSATION_CLOSED)
        }
    }.map { status ->
        status == SocketChatMessage.Companion.CONVERSATION_CLOSED
    }
        // the status present when observation starts is not a change
        .drop(1)
        .collect {
            refreshMessages()
            manageMessageSeenStatus(messageId = conversationId, timestamp = Date())
        }
}
