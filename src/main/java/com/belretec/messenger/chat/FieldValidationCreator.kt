/*
 * Rebuilds a FormError3 from a Parcel by reading an enum name and then a nullable string; a null
 * or unknown name throws.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

public class FieldValidationCreator : Parcelable.Creator<FormError3> {
    override fun createFromParcel(source: Parcel): FormError3 = FormError3(ValidationKind.valueOf(source.readString()!!), source.readString())
    override fun newArray(size: Int): Array<FormError3?> = arrayOfNulls(size)
}
