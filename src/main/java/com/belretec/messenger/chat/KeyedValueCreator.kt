package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Creates [MaxTextSize] instances from a [Parcel].
 */
class KeyedValueCreator : Parcelable.Creator<MaxTextSize> {
    /**
     * Reads a string then a long; the order must match how MaxTextSize is written to the
     * parcel.
     */
    override fun createFromParcel(parcel: Parcel) = MaxTextSize(parcel.readString()!!, parcel.readLong())

    override fun newArray(size: Int) = arrayOfNulls<MaxTextSize?>(size)
}
