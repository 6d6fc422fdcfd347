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
    override fun getContent(): String = text
}
