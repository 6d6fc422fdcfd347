package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/** Reads a ResponseItemValue back in its write order: name, content type, size, checksum, url. */
class ResponseItemValueCreator : Parcelable.Creator<ResponseItemValue> {
    override fun createFromParcel(source: Parcel): ResponseItemValue {
        val name = source.readString()!!
        val contentType = source.readString()!!
        val size = source.readLong()
        return ResponseItemValue(name, size, contentType, source.readString()!!, source.readString()!!)
    }
    override fun newArray(size: Int): Array<ResponseItemValue?> = arrayOfNulls(size)
}
