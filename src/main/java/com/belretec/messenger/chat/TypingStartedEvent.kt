package com.belretec.messenger.chat

/**
 * Typing event tied to one conversation; timestamp may be absent.
 */
data class TypingStarted(
    val sender: Sender,
    val timestamp: String?,
    override val conversationId: String,
) : BaseEntity(), FormTyped
