package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends the start-conversation request once FirstStateLoader2 listens for the started event, so
 * the answer cannot arrive before the listener (no file of the tree declares it; written from
 * FirstStateLoader2).
 */
class ConversationStartCollector(
    private val source: MessengerChatRepository,
    private val request: StartConversation,
) : suspend (FlowCollector<ConversationStartedEvent>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ConversationStartedEvent>) {
        (source.socketComponent.wrappedSocket as SocketClient).sendEvent(request.toDto())
    }
}
