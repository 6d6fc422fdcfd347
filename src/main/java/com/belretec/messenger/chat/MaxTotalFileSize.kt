/*
 * Form validation error of kind MAX_TOTAL_FILE_SIZE with a message and a Long limit, made
 * parcelable by hand. The parcel constructor reads the string and then the long, the same order
 * that writeToParcel writes them, so changing one order without the other corrupts both values.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class MaxTotalFileSize(
    override val errorMessage: String,
    val limit: Long
) : FormError3(ValidationKind.MAX_TOTAL_FILE_SIZE, errorMessage), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorMessage)
        parcel.writeLong(limit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MaxTotalFileSize> {
        override fun createFromParcel(parcel: Parcel): MaxTotalFileSize {
            return MaxTotalFileSize(parcel)
        }

        override fun newArray(size: Int): Array<MaxTotalFileSize?> {
            return arrayOfNulls(size)
        }
    }
}
