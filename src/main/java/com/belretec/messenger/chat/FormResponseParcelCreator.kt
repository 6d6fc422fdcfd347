/*
 * Rebuilds a FormResponse from a parcel by reading its fields in a fixed order, which must match
 * the order they were written in.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class FormResponseParcelCreator : Parcelable.Creator<FormResponse> {
    override fun createFromParcel(parcel: Parcel): FormResponse {
        val readString = parcel.readString()
        val readString2 = parcel.readString()
        val parcelableModel = parcel.readParcelable<ParcelableModel>(FormResponse::class.java.classLoader)
        val readString3 = parcel.readString()
        val readString4 = parcel.readString()
        val readString5 = parcel.readString()
        val readInt = parcel.readInt()
        // A count comes before the map entries. Each entry is a key string followed by its
        // parcelable value, and a repeated key keeps the later value.
        val linkedHashMap = LinkedHashMap<String, AttributeValue>(readInt)
        for (i in 0 until readInt) {
            linkedHashMap[parcel.readString()!!] = parcel.readParcelable<AttributeValue>(AttributeValue::class.java.classLoader)!!
        }
        // The last field has a flag in front: a nonzero int means an int follows, so 1 then 7
        // gives 7, while 0 gives null. A missing required string throws on !!.
        return FormResponse(readString!!, readString2!!, parcelableModel!!, readString3, readString4!!, readString5!!, linkedHashMap, if (parcel.readInt() != 0) parcel.readInt() else null)
    }

    override fun newArray(size: Int): Array<FormResponse?> {
        return arrayOfNulls(size)
    }
}
