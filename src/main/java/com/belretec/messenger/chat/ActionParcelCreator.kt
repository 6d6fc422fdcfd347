/*
 * Rebuilds ActionButton2 values from a Parcel.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ActionParcelCreator : Parcelable.Creator<ActionButton2> {
    override fun createFromParcel(parcel: Parcel): ActionButton2 {
        // Both strings must be non-null, and the second must name a ButtonAction constant, or this
        // call throws.
        return ActionButton2(parcel.readString()!!, ButtonAction.valueOf(parcel.readString()!!))
    }

    override fun newArray(size: Int): Array<ActionButton2?> {
        return arrayOfNulls(size)
    }
}
