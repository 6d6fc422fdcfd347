/*
 * Rebuilds an AttributeValue by reading the parcel in a fixed order: a type flag and enum name,
 * then the string value, then a list flag with a count and that many ResponseItemValue entries.
 * The writer must use the same order. A zero flag gives null for that part.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ResponseParcelCreator : Parcelable.Creator<AttributeValue> {
    override fun createFromParcel(parcel: Parcel): AttributeValue {
        val intType = parcel.readInt()
        val type: FormFieldType? = if (intType != 0) {
            // valueOf throws if the stored name matches no FormFieldType constant.
            FormFieldType.valueOf(parcel.readString() as String)
        } else {
            null
        }
        // The cast throws if a null string was written in this slot.
        val stringValue: String = parcel.readString() as String
        val intResponse = parcel.readInt()
        val items: ArrayList<ResponseItemValue>? = if (intResponse != 0) {
            val count = parcel.readInt()
            ArrayList<ResponseItemValue>(count).also { list ->
                repeat(count) {
                    list.add(ResponseItemValue.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        }
        return AttributeValue(type, stringValue, items)
    }

    override fun newArray(size: Int): Array<AttributeValue?> {
        return arrayOfNulls<AttributeValue>(size)
    }
}
