/*
 * Recreates an AgentId from a parcel holding one string, and allocates arrays of nullable AgentId
 * of the requested size.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class StringParcelCreator : Parcelable.Creator<AgentId?> {
    override fun createFromParcel(parcel: Parcel): AgentId {
        // readString returns null if null was written, and that value is passed straight into
        // AgentId.
        return parcel.run { AgentId(readString()) }
    }

    override fun newArray(size: Int): Array<AgentId?> {
        return arrayOfNulls(size)
    }
}
