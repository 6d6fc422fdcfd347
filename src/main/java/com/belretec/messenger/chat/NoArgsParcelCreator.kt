/*
 * Parcel creator for the EmptyItem object: it reads one int, ignores its value and always returns
 * the same EmptyItem.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class NoArgsParcelCreator : Parcelable.Creator<EmptyItem> {
    override fun createFromParcel(parcel: Parcel): EmptyItem {
        parcel.readInt()
        return EmptyItem
    }

    override fun newArray(size: Int): Array<EmptyItem?> = arrayOfNulls(size)
}
