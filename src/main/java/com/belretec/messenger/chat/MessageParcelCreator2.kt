/*
 * Rebuilds a ChatInputRequest from a Parcel by reading seven values in a fixed order, which must
 * match the order they were written in. Each value marked with !! throws if it is read back as
 * null.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class MessageParcelCreator2 : Parcelable.Creator<ChatInputRequest> {

    override fun createFromParcel(parcel: Parcel): ChatInputRequest = ChatInputRequest(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<ParcelableModel>(ChatInputRequest::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
    )

    override fun newArray(size: Int): Array<ChatInputRequest?> = arrayOfNulls(size)
}
