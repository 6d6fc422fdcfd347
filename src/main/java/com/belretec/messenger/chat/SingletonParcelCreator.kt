/*
 * Unparcels every entry to the one shared ParcelableState instance.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class SingletonParcelCreator : Parcelable.Creator<ParcelableState> {
    override fun createFromParcel(parcel: Parcel): ParcelableState {
        // The int is read and dropped only to move past it in the parcel.
        parcel.readInt()
        return ParcelableState.instance
    }

    override fun newArray(size: Int): Array<ParcelableState?> {
        return arrayOfNulls(size)
    }
}
