/*
 * A text-input form field that passes its placeholder as the title and its label as the
 * description to FormField, compares by value and can be parceled. writeToParcel writes the key,
 * placeholder, label, the number of validations and then each validation. CREATOR reads them back
 * in that same order, so the two methods must change together.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class TextFieldModel(
    override val key: String,
    val placeholder: String?,
    val label: String?,
    override val validations: ArrayList<FormError3>
) : FormField(
    type = FormFieldType.TEXT_FIELD,
    key = key,
    title = placeholder,
    description = label,
    validationList = validations
), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldModel) return false

        if (key != other.key) return false
        if (placeholder != other.placeholder) return false
        if (label != other.label) return false
        if (validations != other.validations) return false

        return true
    }

    /**
     * Combines the four fields that equals compares, using a multiplier of 31 and 0 for null, so
     * equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + validations.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextField(key=$key, placeholder=$placeholder, label=$label, validations=$validations)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(placeholder)
        dest.writeString(label)
        // The count is written first so that createFromParcel knows how many validations to read.
        dest.writeInt(validations.size)
        validations.forEach { validation ->
            dest.writeParcelable(validation as Parcelable, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TextFieldModel> {
        override fun createFromParcel(parcel: Parcel): TextFieldModel {
            val key = parcel.readString()
            val placeholder = parcel.readString()
            val label = parcel.readString()
            val size = parcel.readInt()
            val validations = ArrayList<FormError3>(size).apply {
                for (i in 0 until size) {
                    // FormError3's class loader resolves the concrete class that was written; each
                    // item read must be a FormError3.
                    this.add(parcel.readParcelable(FormError3::class.java.classLoader) as FormError3)
                }
            }
            // writeToParcel writes a non-null key, so a parcel it produced always gives back a key
            // here.
            return TextFieldModel(key!!, placeholder, label, validations)
        }

        override fun newArray(size: Int): Array<TextFieldModel?> {
            return arrayOfNulls(size)
        }
    }
}
