/*
 * Parcelable item that holds the number of items beyond those shown.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class ShowMore(val exceededItems: Int) : ParcelableModel2() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is the only value written, so the creator must read exactly one int.
        dest.writeInt(exceededItems)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShowMore> = ImageResParcelCreator()

    }
}
