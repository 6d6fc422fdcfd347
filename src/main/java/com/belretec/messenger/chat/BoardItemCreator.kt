package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/** Reads BoardItems back in their write order: id, order, content, title, content type. */
class BoardItemCreator : Parcelable.Creator<BoardItems> {
    override fun createFromParcel(source: Parcel): BoardItems =
        BoardItems(source.readString()!!, source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!)
    override fun newArray(size: Int): Array<BoardItems?> = arrayOfNulls(size)
}
