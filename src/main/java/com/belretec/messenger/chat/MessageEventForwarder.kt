/*
 * Answers each incoming ConversationItem with a MessageDelivered receipt, built from its typeName
 * and label and sent through the view model's socket client; all other event types are ignored.
 */
package com.belretec.messenger.chat

/**
 * Responsible for forwarding messaging events
 */
class MessageEventForwarder(
    private val owner: FrontPageViewModel,
    private val event: BaseEntity2
) {
    fun forward() = when (event) {
        is ConversationItem -> {
            // send delivery receipt
            (owner.socketComponent.wrappedSocket as SocketClient).sendEvent(
                MessageDelivered(
                    event.typeName,
                    null,
                    event.label
                ).toDto()
            )
        }
        else -> Unit
    }
}
