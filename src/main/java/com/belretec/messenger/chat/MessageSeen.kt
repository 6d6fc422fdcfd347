/*
 * Records that a message in a conversation was seen; its type name is the conversation id.
 */
package com.belretec.messenger.chat

data class MessageSeen(
    val conversationId: String,
    val timestamp: String?,
    val messageId: String
) : BaseEntity2(), FormTyped {

    override fun getTypeName(): String {
        return conversationId
    }
}
