/*
 * Rebuilds an Attachment by reading its fields in sequence. The reads must follow the write order
 * exactly, because a Parcel carries no field names.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/** Reads an Attachment back in the order Attachment.writeToParcel writes its fields. */
class AttachmentCreator : Parcelable.Creator<Attachment> {
    /**
     * Every string except timestamp is unwrapped with !!, so a null in any of those throws
     * NullPointerException. Only timestamp may come back null.
     */
    override fun createFromParcel(source: Parcel): Attachment = Attachment(
        conversationId = source.readString()!!,
        messageId = source.readString()!!,
        sender = source.readParcelable(ParcelableModel::class.java.classLoader)!!,
        url = source.readString()!!,
        name = source.readString()!!,
        contentType = source.readString()!!,
        size = source.readLong(),
        checksum = source.readString()!!,
        timestamp = source.readString(),
    )
    override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
}
