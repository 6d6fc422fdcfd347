/*
 * Wraps an AgentInfo as a Parcelable. Writing to a parcel is left entirely to AgentInfo, and
 * CREATOR is supplied by ParcelableWrapperCreator.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class Agent(val agentInfo: AgentInfo) : ParcelableBase() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        agentInfo.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Agent> = ParcelableWrapperCreator()
    }
}
