package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class MessageParcelCreator : Parcelable.Creator<ParcelableMessage> {

    /**
     * Fields are read in the exact order they were written; reordering the writes requires
     * reordering these reads.
     */
    override fun createFromParcel(parcel: Parcel): ParcelableMessage = ParcelableMessage(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable<Sender>(ParcelableMessage::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun newArray(size: Int): Array<ParcelableMessage?> = arrayOfNulls(size)
}
