/*
 * Parcelable conversation item that holds two ids, a sender and an optional timestamp. Its label,
 * detail and type name return messageId, timestamp and conversationId.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class ContactFormRequest(val conversationId: String, val messageId: String, val sender: ParcelableModel, val timestamp: String?) : ConversationItem() {
    override fun getLabel() = messageId
    override fun getDetail() = timestamp
    override fun getTypeName() = conversationId

    override fun describeContents() = 0

    /**
     * Fields are written in a fixed order, and StateParcelCreator has to read them back in that
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(conversationId)
        dest.writeString(messageId)
        dest.writeParcelable(sender, flags)
        dest.writeString(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactFormRequest> = StateParcelCreator()
    }
}
