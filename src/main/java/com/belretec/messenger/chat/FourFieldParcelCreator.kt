/*
 * Rebuilds Labels from a parcel by reading four strings in turn, and makes nullable arrays for
 * parcelled arrays.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class FourFieldParcelCreator : Parcelable.Creator<Labels?> {
    override fun createFromParcel(parcel: Parcel): Labels {
        // The four reads must follow the order in which Labels wrote its strings, and any of them
        // may be null.
        return Labels(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
    }

    override fun newArray(i: Int): Array<Labels?> {
        return arrayOfNulls<Labels>(i)
    }
}
