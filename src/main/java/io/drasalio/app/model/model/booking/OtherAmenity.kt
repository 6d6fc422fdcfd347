/*
 * Holds how many units of an amenity are available and its optional opening hours, and carries
 * both through a Parcel. Because openingHours may be null, a 0/1 presence int is written before
 * it, so the reader knows whether an OpeningHours body follows in the same parcel.
 */
package io.drasalio.app.model.model.booking

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.model.booking.openinghours.OpeningHours

class OtherAmenity(
        @SerializedName("available_count")
        var availableCount: Int = 0,
        @SerializedName("opening_hours")
        var openingHours: OpeningHours? = null
) : Amenity() {

    companion object CREATOR : Parcelable.Creator<OtherAmenity> {

        /**
         * Reads the count, then the presence flag. On 0 it stops, and on any other value it lets
         * OpeningHours.CREATOR read on from the same position.
         */
        override fun createFromParcel(parcel: Parcel): OtherAmenity {
            return OtherAmenity(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else OpeningHours.CREATOR.createFromParcel(parcel)
                    )
        }

        override fun newArray(size: Int): Array<OtherAmenity?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(availableCount)
        // Writes the flag before the body, so an availableCount of 3 with no hours writes just the
        // ints 3 and 0.
        when (openingHours) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                openingHours!!.writeToParcel(parcel, flags)
            }
        }
    }

    override fun toString(): String {
        return "OtherAmenity(" +
                "availableCount=$availableCount)"
    }
}
