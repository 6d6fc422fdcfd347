/*
 * Validation error of OPTIONAL kind carrying one message, made Parcelable by writing and reading
 * just that string.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class OptionalError(
    override val errorMessage: String
) : FormError3(ValidationKind.OPTIONAL, errorMessage), Parcelable {

    /**
     * Throws if the parcel holds null where the message string should be.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Optional(errorMessage=$errorMessage)"
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds this companion.
     */
    companion object CREATOR : Parcelable.Creator<OptionalError> {
        override fun createFromParcel(parcel: Parcel): OptionalError {
            return OptionalError(parcel)
        }

        override fun newArray(size: Int): Array<OptionalError?> {
            return arrayOfNulls(size)
        }
    }
}
