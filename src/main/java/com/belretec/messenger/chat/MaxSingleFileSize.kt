/*
 * A single-file size validation error. It parcels its message and then its limit, and
 * StringLongCreator has to read them back in that order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class MaxSingleFileSize(override val errorMessage: String, val limit: Long) :
    FormError3(ValidationKind.MAX_SINGLE_FILE_SIZE, errorMessage), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(errorMessage)
        dest.writeLong(limit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaxSingleFileSize> = StringLongCreator()
    }
}
