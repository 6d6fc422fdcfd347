/*
 * Parcelable record of a contact-form message in a conversation. It holds the sender, the message
 * text, an optional email and name, and the id of the message it replies to.
 */
package com.belretec.messenger.chat

import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactFormMessage(
    val conversationId: String,
    val messageId: String,
    val sender: ParcelableModel,
    val timestamp: String?,
    val replyToMessageWithId: String,
    val message: String,
    val email: String?,
    val name: String?,
) : ConversationItem() {
    /**
     * The ConversationItem accessors expose the conversation id, the message id and the nullable
     * timestamp.
     */
    override fun getTypeName(): String = conversationId
    override fun getLabel(): String = messageId
    override fun getDetail(): String? = timestamp

    override fun toString(): String =
        "ContactFormResponse(conversationId=$conversationId, messageId=$messageId, sender=$sender, " +
            "timestamp=$timestamp, replyToMessageWithId=$replyToMessageWithId, message=$message, " +
            "email=$email, name=$name)"
}
