/*
 * Avatar given by a URL, parcelled as one string. CREATOR must read back exactly that single
 * string.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class RemoteAvatarImage(val url: String) :
    ParcelableEntity() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    override fun toString(): String {
        return "Remote(url=$url)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteAvatarImage> = SingleStringCreator()
    }
}
