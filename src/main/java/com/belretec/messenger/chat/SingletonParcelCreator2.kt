/*
 * Parcel creator that always returns the shared EmptyState2 instance.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Restores the [EmptyState2] singleton from a [Parcel].
 */
class SingletonParcelCreator2 : Parcelable.Creator<EmptyState2> {
    override fun createFromParcel(parcel: Parcel): EmptyState2 {
        // The int is read only to move past it in the parcel, and its value is ignored.
        parcel.readInt()
        return EmptyState2.instance
    }

    override fun newArray(size: Int): Array<EmptyState2?> {
        return arrayOfNulls(size)
    }
}
