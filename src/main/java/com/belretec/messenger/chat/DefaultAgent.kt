/*
 * Holds an agent's name and optional avatar so they can be passed through Android parcels, with
 * CREATOR supplying the read side.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class DefaultAgent(
    val name: String,
    val avatarImageResource: ParcelableEntity?
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name goes first and the avatar second, so CREATOR must read them in this order. A null
     * avatar is written as a null entry.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeParcelable(avatarImageResource, flags)
    }

    override fun toString(): String {
        return "DefaultAgent(name=" + name + ", avatarImageResource=" + avatarImageResource + ')'
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultAgent> = RemoteStateCreator()
    }
}
