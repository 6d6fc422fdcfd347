/*
 * Lets an agent's name, avatar URL and type travel through Android parcels: writeToParcel writes
 * the three strings, and the parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable с информация за агента.
 */
data class AgentInfo(
    val name: String,
    val avatarUrl: String?,
    val type: String?
) : Parcelable {

    /**
     * A null name becomes an empty string, so name stays non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(avatarUrl)
        dest.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AgentInfo> {
        override fun createFromParcel(parcel: Parcel): AgentInfo = AgentInfo(parcel)
        override fun newArray(size: Int): Array<AgentInfo?> = arrayOfNulls(size)
    }
}
