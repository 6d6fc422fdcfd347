/*
 * Rebuilds a MaxSingleFileSize from a parcel by reading a string id and then a long capacity, in
 * that order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class StringLongCreator : Parcelable.Creator<MaxSingleFileSize> {
    override fun createFromParcel(parcel: Parcel): MaxSingleFileSize {
        val id = parcel.readString()
        val capacity = parcel.readLong()
        return MaxSingleFileSize(id, capacity)
    }

    override fun newArray(size: Int): Array<MaxSingleFileSize?> {
        return arrayOfNulls(size)
    }
}
