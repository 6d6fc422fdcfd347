/*
 * Event value that carries a conversation id, an optional timestamp and an organization name.
 * Equality, hashing and the ConversationStarted(...) text all come from those three fields.
 */
package com.belretec.messenger.chat

class ConversationStartedEvent(
    val conversationId: String,
    val timestamp: String?,
    val organizationName: String
) : BaseEntity2(), FormTyped {

    /**
     * The FormTyped type name is the conversation id itself, so it changes from one conversation
     * to the next.
     */
    override fun getTypeName(): String = conversationId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationStartedEvent) return false
        if (conversationId != other.conversationId) return false
        if (timestamp != other.timestamp) return false
        if (organizationName != other.organizationName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        // A null timestamp hashes as 0, which matches equals treating two null timestamps as
        // equal.
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + organizationName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConversationStarted(" +
                "conversationId=$conversationId, " +
                "timestamp=$timestamp, " +
                "organizationName=$organizationName" +
                ")"
    }
}
