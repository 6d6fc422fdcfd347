package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/** Reads an Agent back: its AgentInfo, as Agent.writeToParcel writes it. */
class ParcelableWrapperCreator : Parcelable.Creator<Agent> {
    override fun createFromParcel(source: Parcel): Agent = Agent(AgentInfo(source))
    override fun newArray(size: Int): Array<Agent?> = arrayOfNulls(size)
}
