/*
 * Holds weekly opening hours as one string array per weekday, plus an optional map from a date key
 * to that date's exception array, and carries them through an Android Parcel. writeToParcel writes
 * the seven days from Monday to Sunday, then a presence flag and, when there are exceptions, their
 * count and each key with its array. createFromParcel reads exactly that sequence back, so the two
 * methods must change together.
 */
package io.drasalio.app.model.model.booking.openinghours

import android.os.Parcel
import android.os.Parcelable

class OpeningHoursDefinition(
        var monday: Array<String> = emptyArray(),
        var tuesday: Array<String> = emptyArray(),
        var wednesday: Array<String> = emptyArray(),
        var thursday: Array<String> = emptyArray(),
        var friday: Array<String> = emptyArray(),
        var saturday: Array<String> = emptyArray(),
        var sunday: Array<String> = emptyArray(),
        var exceptions: Map<String, Array<String>>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringArray(monday)
        parcel.writeStringArray(tuesday)
        parcel.writeStringArray(wednesday)
        parcel.writeStringArray(thursday)
        parcel.writeStringArray(friday)
        parcel.writeStringArray(saturday)
        parcel.writeStringArray(sunday)

        val map = this.exceptions

        // A 0 marks a null exceptions map. A 1 is followed by the entry count, so the reader knows
        // how many pairs follow; for example, two exception dates give 1, 2, key, array, key,
        // array.
        if (map == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)

            parcel.writeInt(map.size)
            for ((key, value) in map) {
                parcel.writeString(key)
                parcel.writeStringArray(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpeningHoursDefinition> {
            override fun createFromParcel(parcel: Parcel): OpeningHoursDefinition {
                // Each !! requires that day's array to have been written as non-null; an empty
                // array, the default, reads back as empty.
                val monday = parcel.createStringArray()!!
                val tuesday = parcel.createStringArray()!!
                val wednesday = parcel.createStringArray()!!
                val thursday = parcel.createStringArray()!!
                val friday = parcel.createStringArray()!!
                val saturday = parcel.createStringArray()!!
                val sunday = parcel.createStringArray()!!

                val exceptions: Map<String, Array<String>>? =

                        // the map may be undefined so we need an extra parcelable integer to check if it is defined
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()

                            val map = mutableMapOf<String, Array<String>>()
                            // The loop runs exactly the written count, leaving the parcel
                            // positioned after the last pair.
                            for (i in 0 until size) {
                                val key = parcel.readString()!!
                                val value = parcel.createStringArray()!!

                                map[key] = value
                            }

                            map
                        }

                return OpeningHoursDefinition(monday, tuesday, wednesday, thursday, friday, saturday, sunday, exceptions)
            }

            override fun newArray(size: Int): Array<OpeningHoursDefinition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
