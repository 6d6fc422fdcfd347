/*
 * Restores UserSender from a parcel as its one shared instance.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class SingletonParcelCreator5 : Parcelable.Creator<UserSender> {
    override fun createFromParcel(parcel: Parcel): UserSender {
        // This int is read and discarded only to step past the value stored for this object.
        parcel.readInt()
        return UserSender.instance
    }

    override fun newArray(size: Int): Array<UserSender?> {
        return arrayOfNulls(size)
    }

}
