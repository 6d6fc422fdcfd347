package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * The customer as the sender of a message, beside AgentId and SystemIdentifier: one instance.
 */
object UserSender : ParcelableModel() {
    @JvmStatic
    val instance: UserSender
        get() = this

    @JvmField
    val CREATOR: Parcelable.Creator<UserSender> = SingletonParcelCreator5()

    override fun toString(): String = "User"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
