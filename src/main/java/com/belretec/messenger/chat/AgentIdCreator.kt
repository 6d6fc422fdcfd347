package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/** Reads an AgentId back as AgentId.writeToParcel writes it: the id alone. */
class AgentIdCreator : Parcelable.Creator<AgentId> {
    override fun createFromParcel(source: Parcel): AgentId = AgentId(source.readString()!!)
    override fun newArray(size: Int): Array<AgentId?> = arrayOfNulls(size)
}
