/*
 * Caches an outgoing message part in the unsent list in preferences, then sets its delivery state
 * according to the connection. When connected, the part is only marked Sending. When disconnected,
 * it is marked SendFailed and a request is passed to runWithTimeout. That request is keyed by the
 * message id for text and by the attachment id for files.
 */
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
        // The same conversation id goes into both the cached entry and any request built below.
        val conversationId = chatComponent.conversationStateHolder.state.conversationId
        // Before trying to send message, add it to the local cache.
        with(chatComponent.chatRepository as MessengerChatRepository) {
            with(unsentMessagesStorage) {
                val unsentMessages = loadUnsentMessages()
                // Duplicates are found by content alone, so a part with the same content is not
                // stored again, even if it belongs to another conversation.
                if (unsentMessages.none { it.outgoingMessage.content == message.content }) {
                    // The whole stored list plus the new entry is serialized again and replaces
                    // the previous JSON.
                    val json = gson.toJson(
                        unsentMessages + UnsentMessage(
                            conversationId = conversationId,
                            outgoingMessage = message
                        )
                    )
                    // commit writes synchronously, so the entry is stored before any state change
                    // or request below.
                    prefs.edit().putString("unsent_messages", json).commit()
                }
            }
        }
        // No request is made in this branch, and only the local state changes to Sending.
        if (chatComponent.isConnected()) {
            when (message) {
                is MessagePart.TextMessage -> chatComponent.conversationStateHolder
                    .upsertMessage(message, DeliveryState.Sending)
                is MessagePart.FileAttachment ->
                    chatComponent.conversationStateHolder
                        .onChecksumUpdate(message, "", DeliveryState.Sending)
            }
        } else {
            when (message) {
                is MessagePart.TextMessage -> {
                    with(chatComponent.conversationStateHolder) {
                        // The message is marked SendFailed before its request is built.
                        updateDeliveryState(message, DeliveryState.SendFailed)
                    }
                    // The text is linkified and sent as text/html with the user as sender.
                    val textMessage = TextMessage(
                        id = message.id,
                        conversationId = conversationId,
                        sender = UserSender,
                        content = message.text.linkifyToHtml(),
                        format = "text/html"
                    )
                    // runWithTimeout receives the send as a lambda keyed by the message id.
                    chatComponent.runWithTimeout(
                        id = message.id,
                        request = { chatComponent.sendRequest(textMessage) }
                    )
                }
                is MessagePart.FileAttachment -> {
                    // Both file branches pass an empty string as the checksum.
                    chatComponent.conversationStateHolder
                        .onChecksumUpdate(message, "", DeliveryState.SendFailed)
                    // The upload-content lambda may return null instead of a request.
                    val request: suspend () -> ConversationRepositoryRequest? = {
                        chatComponent.getUploadedFileContent(
                            message,
                            conversationId
                        )
                    }
                    chatComponent.runWithTimeout(
                        id = message.attachmentId,
                        request = request
                    )
                }
            }
        }
    }
}
