package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

public class ParcelableListCreator3 : Parcelable.Creator<FormField> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): FormField {
        // Fields are read in the exact order they were written; changing one side alone breaks
        // reading.
        return FormField(
            fieldType = enumValueOf(parcel.readString()!!),
            label = parcel.readString(),
            placeholder = parcel.readString(),
            errorMessage = parcel.readString(),
            options = parcel.readInt().let { count ->
                ArrayList<FormOption?>(count).apply {
                    // The count written before the options says how many parcelables follow.
                    repeat(count) {
                        add(parcel.readParcelable(FormField::class.java.classLoader))
                    }
                }
            } as List<FormOption>
        )
    }

    override fun newArray(size: Int): Array<FormField?> {
        return arrayOfNulls(size)
    }
}
