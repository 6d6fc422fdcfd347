/*
 * Event carrying a conversation id that is compared, hashed and printed by that id alone.
 */
package com.belretec.messenger.chat

class EndConversation(
    val conversationId: String,
): BaseEntity2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EndConversation) return false
        if (conversationId != other.conversationId) return false
        // Only reached when both ids match, so equal ids mean equal objects.
        return null == null
    }

    override fun hashCode(): Int {
        // The hash is the id's hash times 31, so equal ids give equal hashes.
        return conversationId.hashCode() * 31
    }

    override fun toString(): String {
        return "EndConversation(conversationId=$conversationId, timestamp=null)"
    }
}
