/*
 * Rebuilds IdentificationRequired from a parcel holding one ArticleStatus name.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class IdentificationRequiredCreator : Parcelable.Creator<IdentificationRequired> {
    /**
     * Throws if the string is null or names no ArticleStatus constant.
     */
    override fun createFromParcel(parcel: Parcel) =
        IdentificationRequired(ArticleStatus.valueOf(parcel.readString()!!))

    override fun newArray(size: Int) =
        arrayOfNulls<IdentificationRequired>(size)
}
