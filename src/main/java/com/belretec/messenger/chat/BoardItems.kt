/*
 * Holds one bulletin board item and writes it to a Parcel as id, order, content, title and
 * contentType. CREATOR is the field Android looks up to rebuild it.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class BoardItems(
    val id: String,
    val order: Int,
    val content: String,
    val title: String,
    val contentType: String
) : ParcelableModel2() {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BoardItems> = BoardItemCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * A reader must consume the fields in this order and with these types.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(order)
        dest.writeString(content)
        dest.writeString(title)
        dest.writeString(contentType)
    }
}
