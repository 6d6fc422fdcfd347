/*
 * Rebuilds a Files object from a Parcel by reading its string fields, a counted list of FormError3
 * parcelables and three more strings, in a fixed order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ChatAttachmentCreator : Parcelable.Creator<Files> {
    override fun createFromParcel(parcel: Parcel): Files {
        // Reads must follow the exact order in which the fields were written, because a Parcel
        // holds no field names.
        val key = parcel.readString()
        val title = parcel.readString()
        val description = parcel.readString()
        // The count comes before the elements; a negative count makes the ArrayList constructor
        // throw.
        val length = parcel.readInt()
        val list = ArrayList<FormError3?>(length).apply {
            for (i in 0 until length) {
                add(parcel.readParcelable<FormError3>(Files::class.java.classLoader))
            }
        }
        val style = parcel.readString()
        val reference = parcel.readString()
        val reference2 = parcel.readString()

        // Elements are kept as read from the parcel, nulls included
        return Files(key, title, description, list as ArrayList<FormError3>, style, reference, reference2)
    }

    /**
     * Returns an array of the requested size holding only nulls.
     */
    override fun newArray(size: Int): Array<Files?> {
        return arrayOfNulls(size)
    }
}
