/*
 * Describes a text-length validation error holding a message and a Long limit, with value equality
 * on those two fields and support for being written to and rebuilt from a Parcel.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class MaxTextSize(
    override val errorMessage: String,
    val limit: Long
): FormError3(ValidationKind.MAX_TEXT_SIZE, errorMessage), Parcelable {
    /**
     * Only errorMessage and limit decide equality, the same two fields hashCode combines, so equal
     * instances always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaxTextSize) return false
        if (errorMessage != other.errorMessage) return false
        if (limit != other.limit) return false
        return true
    }

    override fun hashCode(): Int {
        var result = errorMessage.hashCode()
        result = 31 * result + limit.hashCode()
        return result
    }

    override fun toString(): String {
        return "MaxTextSize(errorMessage=$errorMessage, limit=$limit)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the string first, then the long, and createFromParcel must read them back in this
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(errorMessage)
        dest.writeLong(limit)
    }
    companion object CREATOR : Parcelable.Creator<MaxTextSize> {
        override fun createFromParcel(parcel: Parcel): MaxTextSize {
            // A null string read back becomes an empty message, because errorMessage is non-null.
            val errorMessage = parcel.readString()?: ""
            val limit = parcel.readLong()
            return MaxTextSize(errorMessage,limit)
        }

        override fun newArray(size: Int): Array<MaxTextSize?> {
            return arrayOfNulls(size)
        }
    }
}
