/*
 * Records that a conversation ended, with an optional timestamp and the end kind; its type name is
 * the conversation id.
 */
package com.belretec.messenger.chat

data class ConversationEndedEvent(val conversationId: String, val timestamp: String?, val kind: ConversationEndType) : BaseEntity2(), FormTyped {
    override fun getTypeName(): String = conversationId

    override fun toString(): String =
        "ConversationEnded(conversationId=$conversationId, timestamp=$timestamp, kind=$kind)"
}
