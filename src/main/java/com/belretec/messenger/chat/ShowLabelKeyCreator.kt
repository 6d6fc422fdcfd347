/*
 * Restores the ShowLabelKey singleton from a parcel, reading and discarding one int so the parcel
 * position advances.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ShowLabelKeyCreator : Parcelable.Creator<ShowLabelKey> {
    override fun createFromParcel(parcel: Parcel): ShowLabelKey {
        parcel.readInt()
        return ShowLabelKey
    }

    override fun newArray(size: Int): Array<ShowLabelKey?> {
        return arrayOfNulls(size)
    }
}
