/*
 * Rebuilds a NoAgent from a parcel by reading three DefaultAgent values in sequence, so the read
 * order must match the order they were written.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class TripleItemCreator : Parcelable.Creator<NoAgent> {
    override fun createFromParcel(parcel: Parcel): NoAgent =
        NoAgent(
            DefaultAgent.CREATOR.createFromParcel(parcel),
            DefaultAgent.CREATOR.createFromParcel(parcel),
            DefaultAgent.CREATOR.createFromParcel(parcel)
        )

    override fun newArray(size: Int): Array<NoAgent?> = arrayOfNulls(size)
}
