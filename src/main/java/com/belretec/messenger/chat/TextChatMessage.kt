/*
 * Text message part whose id defaults to a fresh random UUID, so two messages with equal text
 * still differ unless their ids match.
 */
package com.belretec.messenger.chat

import java.util.UUID

data class TextChatMessage(val text: String, val id: String = UUID.randomUUID().toString()) : MessagePart() {
    override fun getContent(): String = id

    override fun toString(): String = "Text(text=$text, id=$id)"
}
