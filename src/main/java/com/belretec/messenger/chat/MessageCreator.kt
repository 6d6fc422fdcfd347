/*
 * Rebuilds a FormRequest from a Parcel by reading its fields in a fixed order, which has to match
 * the order they were written in or later fields are read from the wrong bytes.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class MessageCreator : Parcelable.Creator<FormRequest> {
    override fun createFromParcel(parcel: Parcel): FormRequest {
        val id = parcel.readString()
        val status = parcel.readString()
        val model = parcel.readParcelable<ParcelableModel>(FormRequest::class.java.classLoader)
        val dueDate = parcel.readString()
        val disclaimer = parcel.readString()
        // An int flag precedes each nullable object: 0 means null and nothing more is read, and
        // any other value means the object follows.
        val message = if (parcel.readInt() == 0) null else Labels.CREATOR.createFromParcel(parcel)
        val errors = parcel.readString()
        // The list is prefixed by its element count; with a count of 2, exactly two parcelables
        // are read.
        val count = parcel.readInt()
        val values = ArrayList<Parcelable>(count)
        var index = 0
        while (index != count) {
            // !! throws if an element was written as null.
            values.add(parcel.readParcelable(FormRequest::class.java.classLoader)!!)
            index++
        }
        val preSubmit = if (parcel.readInt() == 0) null else PreSubmit.CREATOR.createFromParcel(parcel)
        // Same flag scheme: a flag of 1 followed by 7 gives 7, while a flag of 0 gives null.
        val intOrNull = if (parcel.readInt() == 0) null else parcel.readInt()
        return FormRequest(
                id,
                status,
                model,
                dueDate,
                disclaimer,
                message,
                errors,
                values,
                preSubmit,
                intOrNull)
    }

    override fun newArray(size: Int): Array<FormRequest?> = arrayOfNulls(size)
}
