package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/** Reads a Local image back: its resource id. */
class LocalCreator : Parcelable.Creator<Local> {
    override fun createFromParcel(source: Parcel): Local = Local(source.readInt())
    override fun newArray(size: Int): Array<Local?> = arrayOfNulls(size)
}
