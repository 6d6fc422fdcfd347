/*
 * Unparcels IdleState by reading and discarding one int, then returning the shared instance, so
 * every restored idle state is that same object.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class IdleStateCreator : Parcelable.Creator<IdleState> {
    override fun createFromParcel(parcel: Parcel): IdleState {
        parcel.readInt()
        return IdleState.instance
    }

    override fun newArray(size: Int): Array<IdleState?> {
        return arrayOfNulls(size)
    }
}
