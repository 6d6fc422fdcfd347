/*
 * Rebuilds a TextMessage from a parcel by reading its fields in a fixed order. Parcel reads are
 * positional, so this order must match the order in which the fields were written.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class DetailsCreator : Parcelable.Creator<TextMessage> {
    override fun createFromParcel(parcel: Parcel): TextMessage {
        val id = parcel.readString()
        val conversationId = parcel.readString()
        val author =
            parcel.readParcelable<ParcelableModel>(TextMessage::class.java.classLoader)
        val createdAt = parcel.readString()
        val status = parcel.readString()
        val content = parcel.readString()
        val contentType = parcel.readString()

        // An int marker comes before the sources. A value of 0 means the list was absent and
        // yields null. Any other value means a size follows, then that many MessageSource entries.
        val validateResult = parcel.readInt()
        val sources = if (validateResult == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<MessageSource>(size)
            var i = 0
            while (i < size) {
                val nav = MessageSource.CREATOR.createFromParcel(parcel)
                list.add(nav)
                i++
            }

            list
        }
        // Read after the sources, so a wrong list length would also shift this field's position.
        val conversationDeleted = parcel.readString()
        return TextMessage(
            id,
            conversationId,
            author,
            createdAt,
            status,
            content,
            contentType,
            sources,
            conversationDeleted
        )
    }

    override fun newArray(size: Int): Array<TextMessage?> {
        return arrayOfNulls(size)
    }
}
