/*
 * A chat text message that Android components can pass as a Parcelable, writing its fields into a
 * Parcel in a fixed order and exposing the conversation id, message id and timestamp through the
 * ConversationItem getters.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class TextMessage(
    val messageId: String,
    val conversationId: String,
    val sender: ParcelableModel,
    val timestamp: String?,
    val title: String?,
    val text: String,
    val contentType: String?,
    val sources: ArrayList<MessageSource>?,
    val subText: String?,
) : ConversationItem() {

    override fun getTypeName(): String = conversationId

    override fun getLabel(): String = messageId

    override fun getDetail(): String? = timestamp

    override fun describeContents(): Int = 0

    /**
     * Field order here is the parcel format, so the reader must read the same fields in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageId)
        dest.writeString(conversationId)
        dest.writeParcelable(sender, flags)
        dest.writeString(timestamp)
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(contentType)
        // A leading 0/1 marks whether the sources list is present.
        if (sources == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the entries so a reader knows how many sources follow; an
            // empty list writes 1 then 0.
            dest.writeInt(sources.size)
            sources.forEach { source ->
                source.writeToParcel(dest, flags)
            }
        }
        dest.writeString(subText)
    }

    override fun toString(): String =
        "Text(messageId=$messageId, conversationId=$conversationId, sender=$sender, timestamp=$timestamp, title=$title" +
            ", text=$text, contentType=$contentType, sources=$sources, subText=$subText)"

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextMessage> = DetailsCreator()
    }
}
