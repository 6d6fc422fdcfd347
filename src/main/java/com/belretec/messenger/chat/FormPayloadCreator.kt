/*
 * Rebuilds an EmailField from a parcel by reading type, name and value strings, then a count, then
 * that many FormError3 entries.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

object FormPayloadCreator : Parcelable.Creator<EmailField> {

    override fun createFromParcel(parcel: Parcel): EmailField {
        with(parcel) {
            val type = readString()
            val name = readString()
            val value = readString()
            val size = readInt()
            // A zero count gives an empty list; a negative count makes the ArrayList constructor
            // throw.
            val items = ArrayList<FormError3>(size)
            for (i in 0 until size) {
                items.add(readParcelable<FormError3>(EmailField::class.java.classLoader)!!)
            }
            // A null type string or a null entry read above throws NullPointerException.
            return EmailField(type!!, name, value, items)
        }
    }

    override fun newArray(size: Int): Array<EmailField?> {
        return arrayOfNulls(size)
    }
}
