/*
 * Wraps an image resource id as a ParcelableEntity whose parcel form is just that one int.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class Local(val imageResId: Int) : ParcelableEntity() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // CREATOR has to read back exactly one int to match what is written here.
        dest.writeInt(imageResId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Local> = LocalImageItemCreator()
    }
}
