package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable form error; the creator must read the type name and message in the same order they
 * are written.
 */
open class FormError3(
        val type: ValidationKind,
        open val errorMessage: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored by enum name, so renaming a ValidationKind constant breaks reading parcels
        // written earlier.
        dest.writeString(type.name)
        dest.writeString(errorMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormError3> = FieldValidationCreator()
    }
}
