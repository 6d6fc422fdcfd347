/*
 * Parcelable chat item that carries one message together with its menu options, sender and display
 * details.
 */
package com.belretec.messenger.chat

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatMenuRequest(
    val conversationId: String,
    val messageId: String,
    val sender: ParcelableModel,
    val timestamp: String?,
    val title: String?,
    val message: String,
    val horizontalAlignment: Boolean,
    val options: ArrayList<ChatMenuOption>,
    val isBot: Boolean,
    val avatarUrl: String?
) : ConversationItem() {

    /**
     * The generic item accessors map onto this item's own fields: the type name is the
     * conversation id, the label is the message id, and the detail is the nullable timestamp.
     */
    override fun getTypeName(): String = conversationId
    override fun getLabel(): String = messageId
    override fun getDetail(): String? = timestamp
}
