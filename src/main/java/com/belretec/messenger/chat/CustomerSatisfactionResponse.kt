/*
 * Parcelable conversation item holding a score and an optional comment given in reply to a
 * message.
 */
package com.belretec.messenger.chat

import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerSatisfactionResponse(
    val conversationId: String,
    val messageId: String,
    val sender: ParcelableModel,
    val timestamp: String?,
    val replyToMessageWithId: String,
    val score: Int,
    val comment: String?
) : ConversationItem() {
    /**
     * Type name, label and detail return the conversation id, the message id and the nullable
     * timestamp.
     */
    override fun getTypeName(): String = conversationId

    override fun getLabel(): String = messageId

    override fun getDetail(): String? = timestamp
}
