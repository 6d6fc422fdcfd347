/*
 * Attachment is a parcelable conversation item whose type name, label and detail return the
 * conversation ID, message ID and nullable timestamp. writeToParcel writes nine fields in one
 * fixed order, and the reader behind CREATOR has to read them back in exactly that order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class Attachment(
    val conversationId: String,
    val messageId: String,
    val sender: ParcelableModel,
    val url: String,
    val name: String,
    val contentType: String,
    val size: Long,
    val checksum: String,
    val timestamp: String?
) : ConversationItem() {
    override fun getTypeName(): String = conversationId

    override fun getLabel(): String = messageId

    override fun getDetail(): String? = timestamp

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val dest1 = dest
        dest.writeString(conversationId)
        dest1.writeString(messageId)
        dest1.writeParcelable(sender, flags)
        dest1.writeString(url)
        dest1.writeString(name)
        dest1.writeString(contentType)
        dest1.writeLong(size)
        dest1.writeString(checksum)
        dest1.writeString(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = AttachmentCreator()
    }
}
