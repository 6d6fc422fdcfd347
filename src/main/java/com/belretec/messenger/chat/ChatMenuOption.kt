/*
 * Makes a chat menu option Parcelable by writing its id, label and nested state in that order, so
 * CREATOR must read them back in the same order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class ChatMenuOption(
    val id: String,
    val label: String,
    val state: ParcelableModel3
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeParcelable(state, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatMenuOption> = ChatMenuOptionCreator()
    }
}
