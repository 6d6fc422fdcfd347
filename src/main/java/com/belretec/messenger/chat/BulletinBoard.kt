/*
 * A parcelable pair of title and content. writeToParcel writes the title first and then the
 * content, and a reader must take them back in that order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class BulletinBoard(val title: String, val content: String) : ParcelableState() {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(content)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BulletinBoard> = ParcelablePairCreator()
    }
}
