package com.belretec.messenger.chat

import java.util.UUID

/**
 * The text part of an outgoing message, kept until it is sent (MessagePartJson stores it under
 * the type "text", beside FileAttachment2). Written from its caller; no file declares it.
 */
data class TextMessage3(
    val text: String,
    val messageId: String = UUID.randomUUID().toString(),
) : MessagePart() {
    /** Its id, as the unsent messages are matched to message ids (resent, removed, delivered). */
    override fun getContent(): String = messageId
}
