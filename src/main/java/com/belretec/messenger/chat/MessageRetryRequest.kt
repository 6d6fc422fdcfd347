/*
 * Message asking to retry one message, identified and compared only by messageId.
 */
package com.belretec.messenger.chat

class MessageRetryRequest(
    val messageId: String
): BaseMessage() {
    override fun toString(): String {
        return "MessageRetryRequested(messageId=$messageId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any object of another class.
        if (javaClass != other?.javaClass) return false

        other as MessageRetryRequest

        return messageId == other.messageId
    }

    override fun hashCode(): Int {
        return messageId.hashCode()
    }
}
