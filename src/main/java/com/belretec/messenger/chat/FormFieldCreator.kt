package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/** Reads a FormField back: type name, key, title, description, then the count and each validation. */
class FormFieldCreator : Parcelable.Creator<FormField> {
    override fun createFromParcel(source: Parcel): FormField {
        val type = FormFieldType.valueOf(source.readString()!!)
        val key = source.readString()!!
        val title = source.readString()
        val description = source.readString()
        val validations = ArrayList<FormError3>()
        repeat(source.readInt()) { validations += source.readParcelable<FormError3>(FormError3::class.java.classLoader)!! }
        return FormField(type, key, title, description, validations)
    }
    override fun newArray(size: Int): Array<FormField?> = arrayOfNulls(size)
}
