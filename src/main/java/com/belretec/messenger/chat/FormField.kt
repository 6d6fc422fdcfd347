/*
 * Base parcelable model for one form field: a type, a key, an optional title and description, and
 * its validation rules. writeToParcel writes the type name, key, title, description, the rule
 * count and then each rule. ParcelableListCreator3 has to read them back in that same order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

open class FormField(internal val type : FormFieldType,
                open val key : String,
                open val title : String?,
                open val description : String?,
                private val validationList : ArrayList<FormError3>) : Parcelable {

    open val validations : List<FormError3>
        get() = validationList

    fun hasCustomValidation(): Boolean {
        // True if any rule is a RequiredValidation; an empty list gives false.
        return validations.firstOrNull { it is RequiredValidation } != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written by name, so renaming a FormFieldType constant breaks reading older
        // parcels.
        parcel.writeString(type.name)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(validationList.size)
        for (validation in validationList) {
            parcel.writeParcelable(validation, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FormField> = ParcelableListCreator3()
    }
}
