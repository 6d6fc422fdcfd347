/*
 * Describes a validation error naming the MIME types a file may have, and can write itself into an
 * Android Parcel.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class MimeTypes(
    override val errorMessage: String,
    val validMimeTypes: List<String>,
) : FormError3(
    type = ValidationKind.MIME_TYPES,
    errorMessage = errorMessage
) {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The message is written before the list, so the creator must read them back in this same
        // order.
        dest.writeString(errorMessage)
        dest.writeStringList(validMimeTypes)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MimeTypes> = StringListParcelCreator()
    }
}
