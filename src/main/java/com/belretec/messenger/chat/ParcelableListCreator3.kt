/*
 * Rebuilds a FormField from a Parcel. It reads, in a fixed order, the type name, key, title,
 * description, a count, and then that many parcelables. The writer must use the same order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

public class ParcelableListCreator3 : Parcelable.Creator<FormField> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): FormField {
        return FormField(
            type = enumValueOf(parcel.readString()!!),
            key = parcel.readString()!!,
            title = parcel.readString(),
            description = parcel.readString(),
            validationList = parcel.readInt().let { count ->
                ArrayList<FormError3?>(count).apply {
                    // Each validation item is read with FormField's class loader, and the loop
                    // runs once for each item in the count read just before.
                    repeat(count) {
                        add(parcel.readParcelable(FormField::class.java.classLoader))
                    }
                }
            } as ArrayList<FormError3>
        )
    }

    override fun newArray(size: Int): Array<FormField?> {
        return arrayOfNulls(size)
    }
}
