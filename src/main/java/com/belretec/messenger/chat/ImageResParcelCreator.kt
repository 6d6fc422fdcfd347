/*
 * Rebuilds a ShowMore from a Parcel, reading one int as its only constructor argument.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ImageResParcelCreator : Parcelable.Creator<ShowMore> {
    override fun createFromParcel(parcel: Parcel): ShowMore {
        return ShowMore(parcel.readInt())
    }

    override fun newArray(i: Int): Array<ShowMore?> {
        return arrayOfNulls(i)
    }
}
