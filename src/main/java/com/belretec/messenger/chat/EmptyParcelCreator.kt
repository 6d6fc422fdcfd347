/*
 * Parcelable creator for the DarkOptionStyle singleton.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class EmptyParcelCreator : Parcelable.Creator<DarkOptionStyle> {
    override fun createFromParcel(parcel: Parcel): DarkOptionStyle {
        // One int is read so that the parcel's read position moves past it, but the value is
        // discarded; every read yields the same object.
        parcel.readInt()
        return DarkOptionStyle
    }

    override fun newArray(size: Int) = arrayOfNulls<DarkOptionStyle?>(size)
}
