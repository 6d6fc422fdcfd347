package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class OpenConversationsCollector(private val state: FlowCollector<List<ConversationItem>?>): FlowCollector<ConversationState> {
    /**
     * The open conversations are emitted only for a success. Every other state emits null, and
     * never skips.
     */
    override suspend fun emit(value: ConversationState) {
        state.emit(
            with(value) {
                when (this) {
                    is ConversationsSuccess -> openConversations
                    else -> null
                }
            }
        )
    }
}
