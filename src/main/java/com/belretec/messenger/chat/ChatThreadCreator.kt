/*
 * Rebuilds a ConversationUiItem from a Parcel by reading its fields in a fixed order, which must
 * match the order they were written in.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ChatThreadCreator : Parcelable.Creator<ConversationUiItem> {
    public override fun createFromParcel(parcel: Parcel): ConversationUiItem {
        // Only the final string may be null. Any other missing value throws at its !!, and an
        // unknown status name makes valueOf throw.
        return ConversationUiItem(
            (parcel.readString())!!,
            ConversationStatus.valueOf((parcel.readString())!!),
            (parcel.readParcelable(ConversationUiItem::class.java.getClassLoader())!!),
            parcel.readString()!!,
            (parcel.readParcelable(ConversationUiItem::class.java.getClassLoader())!!),
            parcel.readInt(),
            parcel.readString()
        )
    }

    public override fun newArray(i: Int): Array<ConversationUiItem?> {
        return arrayOfNulls(i)
    }
}
