/*
 * Rebuilds a RemoteAvatarImage from its single string in a Parcel, passing a null string on
 * unchecked.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class SingleStringCreator : Parcelable.Creator<RemoteAvatarImage> {
    override fun createFromParcel(parcel: Parcel): RemoteAvatarImage =
            RemoteAvatarImage(parcel.readString())

    override fun newArray(size: Int): Array<RemoteAvatarImage?> = arrayOfNulls(size)
}
