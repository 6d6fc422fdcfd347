/*
 * Parcelable creator that rebuilds a SystemIdentifier by reading id, then subType, as strings.
 * newArray returns an array of nulls of the requested size.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class SystemIdentifierCreator : Parcelable.Creator<SystemIdentifier> {
    override fun createFromParcel(parcel: Parcel): SystemIdentifier {
        return SystemIdentifier(
            id = parcel.readString(),
            subType = parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<SystemIdentifier?> {
        return arrayOfNulls(size)
    }
}
