/*
 * Describes a text-area form field and lets Android pass it through a Parcel. writeToParcel and
 * the Parcel constructor must keep the same order: key, placeholder, label, the number of
 * validations, then each validation. CREATOR calls that constructor when Android rebuilds the
 * object.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class TextAreaField(
    override val key: String,
    val placeholder: String?,
    val label: String?,
    override val validations: ArrayList<FormError3>
): FormField(FormFieldType.TEXT_AREA, key, placeholder, label, validations) {
    /**
     * Reading throws a NullPointerException if the stored key or any stored validation is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        ArrayList<FormError3>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<FormError3>(TextAreaField::class.java.classLoader)!!)
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(key)
            writeString(placeholder)
            writeString(label)
            // The count is written before the items so the reader knows how many to read. For
            // example, two validations are written as 2 followed by two parcelables.
            writeInt(validations.size)
            for (validation in validations) {
                writeParcelable(validation, flags)
            }
        }
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "TextArea(key=$key, placeholder=$placeholder, label=$label, validations=$validations)"
    }

    companion object CREATOR : Parcelable.Creator<TextAreaField> {
        override fun createFromParcel(parcel: Parcel): TextAreaField {
            return TextAreaField(parcel)
        }

        override fun newArray(size: Int): Array<TextAreaField?> {
            return arrayOfNulls(size)
        }
    }
}
