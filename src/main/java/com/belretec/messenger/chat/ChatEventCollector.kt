package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class ChatEventCollector(
    private val chatStore: ChatComponent,
    private val conversationId: String,
) : FlowCollector<HeartbeatResponse> {
    /**
     * Unsent messages are handled before the event is applied to the conversation state.
     */
    override suspend fun emit(value: HeartbeatResponse) {
        chatStore.handleUnsentMessages(value, conversationId)

        chatStore.conversationStateHolder.applyEvent(value)
    }
}
