/*
 * Dispatches one chat UI event to the ChatComponent and then forwards it to the conversation state
 * holder. Branches that finish their work exit the run block with return@run so handleEvent still
 * runs; a plain return leaves invoke entirely and skips handleEvent, as for a failed resend or an
 * out-of-range satisfaction score. Socket sends go through the wrapped socket cast to
 * SocketClient, and each sent event is mirrored into allConversationsStateHolder.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.launch

class MessageEventHandlerLambda(private val event: BaseMessage?, private val handler: ChatComponent) {

    suspend operator fun invoke() {
        run  {
            when (event) {
                is AttachmentDownloadRequested -> with(handler.attachmentDownloader) {
                    val messageId = event.messageId
                    val attachment = event.attachment

                    // findExistingFile picks the branch: EmptyState3 shares the stored file, a
                    // checksum mismatch deletes the file and downloads again, and ErrorState6
                    // starts a download.
                    when (val existingFile = findExistingFile(attachment)) {
                        EmptyState3.instance -> shareDownloadedFile(attachment.name, messageId)
                        is FileChecksumMismatch -> {
                            try {
                                // A failed delete is only logged so the new download still starts.
                                existingFile.file.delete()
                            } catch (e: Exception) {
                                Logger.log("Tried to remove old file but failed", throwable = e)
                            }
                            startDownload(attachment, messageId)
                        }
                        ErrorState6.instance -> startDownload(attachment, messageId)
                    }
                    return@run
                }
                is MessageRemoveRequested -> {
                    (handler.chatRepository as MessengerChatRepository).removeUnsentMessage(event.messageId)
                    return@run
                }
                is MessageRetryRequest -> if (!handler.resendMessage(event.messageId)) return
                is MessageEvent -> return@run
                is SatisfactionResponseSubmitted -> if (event.score in RatingConfig.range) {
                    val responseEvent = CustomerSatisfactionResponse(
                        handler.conversationStateHolder.state.conversationId,
                        event.responseId,
                        UserSender,
                        timestamp = null,
                        event.replyToMessageId,
                        event.score,
                        event.comment
                    )

                    (handler.socketComponent.wrappedSocket as SocketClient).sendEvent(responseEvent.toDto())
                    handler.allConversationsStateHolder.onWsEvent(responseEvent)
                    return@run
                } else {
                    Logger.log("Attempt to send customer satisfaction response, but the score is out of range: ${event.score}")
                    return
                }
                is ContactFormResponseSubmitted -> {
                    handler.sendContactFormResponse(event)
                    return@run
                }
                is EmptyMessage -> {
                    val currentTimeMS = System.currentTimeMillis()

                    // Throttles typing notices: an event 3000 ms after the last sent one is
                    // skipped, one at 5000 ms is sent and resets the timestamp.
                    if (currentTimeMS - handler.lastEventTimestamp >= 5000L) {
                        handler.lastEventTimestamp = currentTimeMS

                        val event = TypingStartedEvent(UserSender, timestamp = null, conversationId = handler.conversationStateHolder.state.conversationId)

                        // Sending runs in the component scope, so invoke does not wait for it.
                        handler.scope.launch {
                            (handler.socketComponent.wrappedSocket as SocketClient).sendEvent(event.toDto())
                            handler.allConversationsStateHolder.onWsEvent(event)
                        }
                    }

                    return@run
                }
                null -> return@run
            }
        }

        // A null event has nothing to forward.
        event?.let { handler.conversationStateHolder.handleEvent(it, null) }
    }
}
