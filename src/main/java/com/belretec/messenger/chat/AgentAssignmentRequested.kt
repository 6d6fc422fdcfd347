/*
 * Holds a request event keyed by a message id with an optional timestamp; the id is also passed to
 * NamedItem, getTitle returns the timestamp and getLabel the id, and equality and hashing use both
 * fields, with a null timestamp hashing as 0.
 */
package com.belretec.messenger.chat

class AgentAssignmentRequested(val messageId: String, val timestamp: String?) : NamedItem(messageId) {

    override fun getTitle(): String? {
        return this.timestamp
    }

    override fun getLabel(): String? {
        return this.messageId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgentAssignmentRequested) return false
        if (messageId != other.messageId) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    override fun hashCode(): Int {
        return messageId.hashCode() * 31 + (timestamp?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "AgentAssignmentRequested(messageId=$messageId, timestamp=$timestamp)"
    }
}
