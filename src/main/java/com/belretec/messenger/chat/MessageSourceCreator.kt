/*
 * Rebuilds a MessageSource from a Parcel by reading its strings back in a fixed order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Creates [MessageSource] instances from a [Parcel].
 */
class MessageSourceCreator : Parcelable.Creator<MessageSource> {
    /**
     * The reading order must match the order the strings were written in; a null among the first
     * four strings, or a type name that is not a MessageSourceType constant, throws.
     */
    override fun createFromParcel(parcel: Parcel) = MessageSource(
        type = MessageSourceType.valueOf(parcel.readString()!!),
        url = parcel.readString()!!,
        title = parcel.readString()!!,
        articleId = parcel.readString()!!,
        helpCenterId = parcel.readString(),
        companyId = parcel.readString()
    )

    override fun newArray(size: Int): Array<MessageSource?> = arrayOfNulls(size)
}
