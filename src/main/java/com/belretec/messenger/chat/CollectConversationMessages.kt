/*
 * Subscribes to the socket component's BaseEntity2 event flow and feeds every event through
 * FilteringCollector2, keyed on conversationId, to a ChatEventCollector. collectMessages suspends
 * for as long as that flow keeps emitting.
 */
package com.belretec.messenger.chat

class CollectConversationMessages constructor(
    private val holder: ChatComponent,
    private val conversationId: String
) {

    suspend fun collectMessages() {
        (holder.chatRepository as MessengerChatRepository).socketComponent.eventFlowFor(BaseEntity2::class)
            .collect(FilteringCollector2(ChatEventCollector(holder, conversationId), conversationId))
    }
}
