package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

public class FieldValidationCreator : Parcelable.Creator<FieldValidation> {
    /**
     * Reads must match the write order: the type name first, then the nullable message; an unknown
     * or null name throws.
     */
    override fun createFromParcel(source: Parcel): FieldValidation = FieldValidation(ValidationKind.valueOf(source.readString()!!), source.readString())
    override fun newArray(size: Int): Array<FieldValidation?> = arrayOfNulls(size)
}
