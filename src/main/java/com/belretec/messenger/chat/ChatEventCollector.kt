/*
 * Passes each emitted entity to the chat component: first it handles unsent messages for one
 * conversation, then it merges the entity into the conversation state holder.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class ChatEventCollector(
    private val chatStore: ChatComponent,
    private val conversationId: String,
) : FlowCollector<BaseEntity2> {
    override suspend fun emit(value: BaseEntity2) {
        chatStore.handleUnsentMessages(value, conversationId)

        chatStore.conversationStateMerger.apply(chatStore.conversationStateHolder, value)
    }
}
