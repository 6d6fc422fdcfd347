/*
 * Starts a conversation and suspends until the socket emits the first ConversationStartedEvent,
 * which it returns.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take

class FirstStateLoader2(
    private val source: MessengerChatRepository,
    private val filter: StartConversation,
) {
    /**
     * onStart runs the start action when collection begins, and take(1) ends the flow after the
     * first event.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun load(): ConversationStartedEvent = (source.socketComponent
        .eventFlowFor(ConversationStartedEvent::class) as Flow<ConversationStartedEvent>)
        .onStart(ConversationStartCollector(source, filter))
        .take(1)
        .single()
}
