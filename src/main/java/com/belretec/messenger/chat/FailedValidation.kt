/*
 * Describes one failed form check (its type, field id and error) as a Parcelable value with
 * field-by-field equality. writeToParcel writes the type's name, then the field id, then the
 * error, and CREATOR must read them back in that same order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class FailedValidation(val type: FormValidationType, val fieldId: String, val validation: FormError3) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedValidation) return false
        if (this.type != other.type) return false
        if (this.fieldId != other.fieldId) return false
        if (this.validation != other.validation) return false
        return true
    }
    override fun hashCode(): Int = (HashUtils.combineHash(this.type.hashCode() * 31, 31, this.fieldId) + this.validation.hashCode())
    override fun toString(): String = "FailedValidation(type=" + this.type + ", fieldId=" + this.fieldId + ", validation=" + this.validation + ')'

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeString(this.type.name)
        dest.writeString(this.fieldId)
        dest.writeParcelable(this.validation, flags) }
    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<FailedValidation> = ChatMessageCreator()
    }
}
