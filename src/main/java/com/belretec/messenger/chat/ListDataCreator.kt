/*
 * Rebuilds a TextAreaField from a parcel. It reads three strings, then an int count, then that
 * many FormError3 parcelables.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ListDataCreator : Parcelable.Creator<TextAreaField> {
    override fun createFromParcel(parcel: Parcel): TextAreaField {

        // The first string must be non-null, or !! throws.
        val label = parcel.readString()!!
        val name = parcel.readString()
        val hint = parcel.readString()

        // A count of 0 gives an empty list. A negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        val itemsSize = parcel.readInt()
        val itemsList = ArrayList<FormError3>(itemsSize)

        for (i in 0 until itemsSize) {
                itemsList.add(parcel.readParcelable(TextAreaField::class.java.classLoader)!!)
        }

        return TextAreaField(label, name, hint, itemsList)
    }

    override fun newArray(size: Int): Array<TextAreaField?> {
        return arrayOfNulls(size)
    }

}
