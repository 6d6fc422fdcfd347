/*
 * Event recording that a sender joined a conversation; only senderId and conversationId are
 * required.
 */
package com.belretec.messenger.chat

data class SenderJoinedEvent(
    val senderId: String,
    val senderType: String?,
    val senderSubType: String?,
    val senderName: String?,
    val avatarUrl: String?,
    val timestamp: String?,
    val conversationId: String
) : BaseEntity2(), FormTyped {
    /**
     * The type name is the conversation id, not a fixed string.
     */
    override fun getTypeName(): String = conversationId

    /**
     * The text starts with "SenderJoined" rather than the class name.
     */
    override fun toString(): String =
        "SenderJoined(senderId=$senderId, senderType=$senderType, senderSubType=$senderSubType, senderName=$senderName" +
            ", avatarUrl=$avatarUrl, timestamp=$timestamp, conversationId=$conversationId)"
}
