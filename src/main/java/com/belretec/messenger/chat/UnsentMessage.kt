/*
 * Pairs an outgoing message part with the conversation it targets.
 */
package com.belretec.messenger.chat

data class UnsentMessage(
    val conversationId: String,
    val outgoingMessage: MessagePart
)
