/*
 * Parcelable conversation item for a reply to an earlier message. It exposes conversationId as the
 * type name, messageId as the label and timestamp as the detail.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class ChatInputResponse(
    val conversationId: String,
    val messageId: String,
    val sender: ParcelableModel,
    val timestamp: String?,
    val replyToMessageWithId: String,
    val answer: String
) : ConversationItem() {

    override fun getTypeName(): String = conversationId

    override fun getLabel(): String = messageId
    override fun getDetail(): String? = timestamp

    override fun describeContents(): Int = 0
    /**
     * Fields are written in declaration order, and ArticleCreator must read them back in exactly
     * this order, or values end up in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(conversationId)
        writeString(messageId)
        writeParcelable(sender, flags)
        writeString(timestamp)
        writeString(replyToMessageWithId)
        writeString(answer)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChatInputResponse> =
            ArticleCreator()
    }
}
