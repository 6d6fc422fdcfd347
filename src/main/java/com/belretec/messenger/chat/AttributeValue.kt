/*
 * Holds a form attribute's type, single value and list of values, and writes them to a Parcel for
 * ResponseParcelCreator to read back.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class AttributeValue(
    val type: FormFieldType? = null,
    val value: String? = null,
    val values: List<ResponseItemValue>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttributeValue> = ResponseParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val type = this.type
        // Each nullable field is preceded by a 0 or 1 flag; the type enum is then stored by its
        // name, so a reader must check the flag before reading that name.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }

        dest.writeString(this.value)
        val values = this.values
        if (values == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the items so the reader knows how many to read; each item
            // writes itself.
            dest.writeInt(values.size)

            for (singleValue in values) {
                singleValue.writeToParcel(dest, flags)
            }
        }

    }
}
