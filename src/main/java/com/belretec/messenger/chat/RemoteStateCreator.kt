/*
 * Rebuilds a DefaultAgent from a Parcel, reading the name and then the avatar entity in the order
 * they were written.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class RemoteStateCreator : Parcelable.Creator<DefaultAgent> {
    /**
     * A null name makes the !! throw, while a null avatar is passed on as is.
     */
    override fun createFromParcel(parcel: Parcel): DefaultAgent =
            DefaultAgent(
                    name = parcel.readString()!!,
                    avatarImageResource = parcel.readParcelable<ParcelableEntity>(
                            DefaultAgent::class.java.classLoader
                    )
            )

    override fun newArray(size: Int): Array<DefaultAgent?> = arrayOfNulls(size)
}
