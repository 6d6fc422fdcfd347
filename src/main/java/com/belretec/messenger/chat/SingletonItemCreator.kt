/*
 * Parcel creator that consumes one int and returns the shared SingletonItem object, so every read
 * yields the same instance.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class SingletonItemCreator : Parcelable.Creator<SingletonItem> {
    override fun createFromParcel(parcel: Parcel): SingletonItem {
        parcel.readInt()
        return SingletonItem
    }

    override fun newArray(size: Int): Array<SingletonItem?> = arrayOfNulls(size)
}
