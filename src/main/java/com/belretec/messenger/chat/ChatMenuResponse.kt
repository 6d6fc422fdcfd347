/*
 * A parcelable conversation item that records a menu option chosen in reply to a message. The
 * secondary constructor and writeToParcel must read and write the six fields in the same order,
 * and CREATOR builds instances through that constructor.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class ChatMenuResponse(
    val conversationId: String,
    val messageId: String,
    val sender: ParcelableModel,
    val timestamp: String?,
    val replyToMessageWithId: String,
    val chosenOptionId: String,
) : ConversationItem(), Parcelable {
    override fun getTypeName(): String = conversationId
    override fun getId(): String = messageId
    override fun getLabel(): String = messageId
    override fun getDetail(): String? = timestamp

    /**
     * Each non-null string field throws a NullPointerException if the parcel holds null there.
     * Only timestamp may be null, and a missing sender fails requireNotNull.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        requireNotNull(parcel.readParcelable(ParcelableModel::class.java.classLoader)),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(conversationId)
        dest.writeString(messageId)
        dest.writeParcelable(sender, flags)
        dest.writeString(timestamp)
        dest.writeString(replyToMessageWithId)
        dest.writeString(chosenOptionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatMenuResponse> {
        override fun createFromParcel(parcel: Parcel): ChatMenuResponse {
            return ChatMenuResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChatMenuResponse?> {
            return arrayOfNulls(size)
        }
    }
}
