package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ChatThreadCreator : Parcelable.Creator<ConversationUiItem2> {
    /**
     * Fields must be read in exactly the order they were written; the status string has to match a
     * ConversationStatus constant, or valueOf throws.
     */
    public override fun createFromParcel(parcel: Parcel): ConversationUiItem2 {
        return ConversationUiItem2(
            (parcel.readString())!!,
            ConversationStatus.valueOf((parcel.readString())!!),
            (parcel.readParcelable(ConversationUiItem2::class.java.getClassLoader())!!),
            parcel.readString(),
            (parcel.readParcelable(ConversationUiItem2::class.java.getClassLoader())!!),
            parcel.readInt(),
            parcel.readString()
        )
    }

    public override fun newArray(i: Int): Array<ConversationUiItem2?> {
        return arrayOfNulls(i)
    }
}
