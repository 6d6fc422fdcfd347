/*
 * Describes an email form field with an optional placeholder and label plus its validation list,
 * and flattens it into a Parcel.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class EmailField(
    override val key: String,
    val placeholder: String?,
    val label: String?,
    override val validations: ArrayList<FormError3>
) : FormField(FormFieldType.EMAIL, key, placeholder, label, validations) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailField> = FormPayloadCreator
    }

    override fun toString(): String =
        "Email(key=$key, placeholder=$placeholder, label=$label, validations=$validations)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(key)
            writeString(placeholder)
            writeString(label)
            // The count comes before the items so a reader knows how many validations to read
            // back; the creator must read fields in this same order.
            writeInt(validations.size)
            for (validation in validations) {
                writeParcelable(validation, flags)
            }
        }
    }
}
