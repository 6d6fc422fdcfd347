/*
 * Holds a conversation id and an optional timestamp, and is equal to another instance only when
 * both fields match.
 */
package com.belretec.messenger.chat

class MessagingDisallowed(
        val conversationId: String,
        val timestamp: String?
) : BaseEntity2(), FormTyped {

    override fun getTypeName(): String {
        return conversationId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagingDisallowed) return false

        if (conversationId != other.conversationId) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        // A null timestamp counts as 0, so with no timestamp the hash is 31 times the id's hash.
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessagingDisallowed(conversationId=$conversationId, timestamp=$timestamp)"
    }
}
