/*
 * Rebuilds a SelectField from a Parcel. It reads the key, placeholder, label, a count-prefixed
 * list of validations and then the options, and this order must match the order the parcel was
 * written in. A null key or null options throws.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class SelectFieldCreator : Parcelable.Creator<SelectField> {
    override fun createFromParcel(parcel: Parcel): SelectField {
        return SelectField(
            key = parcel.readString()!!,
            placeholder = parcel.readString(),
            label = parcel.readString(),
            validations = parcel
                .readInt()
                .let { size ->
                    val list = ArrayList<FormError3>(size)
                    var index = 0
                    // Reads exactly size validations, each with SelectField's class loader. A null
                    // entry throws.
                    while (index != size) {
                        list.add(parcel.readParcelable(SelectField::class.java.classLoader)!!)
                        index++
                    }
                    list
                },
            options = parcel.createStringArrayList()!!,
        )
    }

    override fun newArray(size: Int): Array<SelectField?> = arrayOfNulls(size = size)
}
