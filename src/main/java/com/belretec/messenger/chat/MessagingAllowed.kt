/*
 * Holds a conversation ID and optional timestamp; its type name is the ID.
 */
package com.belretec.messenger.chat

data class MessagingAllowed(val conversationId: String, val timestamp: String?) : BaseEntity2(), FormTyped {

    override fun getTypeName(): String {
        return conversationId
    }
}
