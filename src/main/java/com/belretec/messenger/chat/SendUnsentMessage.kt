package com.belretec.messenger.chat

/**
 * Stores the [MessagePart] in [SharedPreferences] and
 * attempts to send it over socket.
 */
class SendUnsentMessage(
    private val chatComponent: ChatComponent,
    private val message: MessagePart
) {

    suspend fun send() {
        val conversationId = chatComponent.conversationStateHolder.state.conversationId
        // Before trying to send message, add it to the local cache.
        with(chatComponent.chatRepository as MessengerChatRepository) {
            with(unsentMessagesStorage) {
                val unsentMessages = loadUnsentMessages()
                // Duplicates are found by content alone, so a second message with the same content
                // is not cached again.
                if (unsentMessages.none { it.outgoingMessage.content == message.content }) {
                    val json = adapter.toJson(
                        unsentMessages + UnsentMessage(
                            conversationId = conversationId,
                            outgoingMessage = message
                        )
                    )
                    // commit writes synchronously, so the message is stored before any send
                    // attempt below starts.
                    prefs.edit().putString("unsent_messages", json).commit()
                }
            }
        }
        // isConnected() is true while the socket is not connected (its ConnectedStateOk state, as
        // ConversationSyncLambda reads it): the message is only shown as failed to send, and stays
        // among the unsent messages for its failed-message sheet to send again.
        if (chatComponent.isConnected()) {
            when (message) {
                is TextMessage3 -> chatComponent.conversationStateHolder
                    .updateDeliveryState(message, NoEffect.instance)
                is FileAttachment2 ->
                    chatComponent.conversationStateHolder
                        .onChecksumUpdate(message, "", NoEffect.instance)
            }
        } else {
            when (message) {
                is TextMessage3 -> {
                    with(chatComponent.conversationStateHolder) {
                        // Connected, the text shows as sending, and its send below waits under
                        // the message id for the host to take it.
                        updateDeliveryState(message, ReplaceEffect.instance)
                    }
                    // The text is linkified and sent as HTML, so format must stay text/html to
                    // match the content.
                    val textMessage = TextMessage(
                        message.messageId,
                        conversationId,
                        UserSender,
                        null,
                        null,
                        TextLinkifier.linkifyToHtml(message.text),
                        "text/html",
                        null,
                        null
                    )
                    chatComponent.runWithTimeout(
                        id = message.messageId,
                        request = { chatComponent.publishEvent(textMessage) }
                    )
                }
                is FileAttachment2 -> {
                    chatComponent.conversationStateHolder
                        .onChecksumUpdate(message, "", ReplaceEffect.instance)
                    // This is a lambda, so the upload and its message are deferred until
                    // runWithTimeout calls it.
                    val request: suspend () -> Unit = {
                        chatComponent.uploadAttachment(
                            message,
                            conversationId
                        )
                    }
                    // File retries are keyed by attachmentId rather than the message id.
                    chatComponent.runWithTimeout(
                        id = message.attachmentId,
                        request = request
                    )
                }
            }
        }
    }
}
