package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class EmptyParcelCreator : Parcelable.Creator<ChatMenuOptionType> {
    override fun createFromParcel(parcel: Parcel): ChatMenuOptionType {
        // Reads and drops the int written for this type so the parcel position stays aligned; the
        // value always maps to Empty.
        parcel.readInt()
        return ChatMenuOptionType.Empty
    }

    override fun newArray(size: Int) = arrayOfNulls<ChatMenuOptionType?>(size)
}
