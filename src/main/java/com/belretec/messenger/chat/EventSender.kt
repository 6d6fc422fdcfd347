/*
 * Sends one StartConversation event, converted to its DTO, through the repository's socket client.
 */
package com.belretec.messenger.chat

class EventSender(
    private val owner: MessengerChatRepository,
    private val event: StartConversation,
) {
    suspend fun send() {
        (owner.socketComponent.wrappedSocket as SocketClient).sendEvent(event.toDto())
    }
}
