/*
 * Parcel creator for the HideLabelKey object. It consumes one int from the parcel and returns the
 * single shared instance.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ParcelCreator2 : Parcelable.Creator<HideLabelKey> {
    override fun createFromParcel(parcel: Parcel): HideLabelKey {
        parcel.readInt()
        return HideLabelKey
    }

    override fun newArray(size: Int): Array<HideLabelKey?> {
        return arrayOfNulls(size)
    }
}
