/*
 * Holds a typing-started event, and getTypeName returns its conversationId.
 */
package com.belretec.messenger.chat

data class TypingStartedEvent(
    val sender: ParcelableModel,
    val timestamp: String?,
    val conversationId: String,
) : BaseEntity2(), FormTyped {
    override fun getTypeName(): String = conversationId
}
