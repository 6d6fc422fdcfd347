/*
 * Holds a parking space's number and its disabled-access and EV-charging flags, with Gson mapping
 * the snake_case JSON names, and carries them through a Parcel as one string followed by two ints.
 * The Parcel constructor must read in the exact order writeToParcel writes, or the values land in
 * the wrong fields.
 */
package io.drasalio.app.model.model.booking

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Parking(
        @SerializedName("parking_space_number")
        var parkingSpaceNumber: String = "",
        @SerializedName("for_disabled_people")
        var forDisabledPeople: Boolean = false,
        @SerializedName("ev_charging")
        var evCharging: Boolean = false
) : Amenity() {

    companion object CREATOR : Parcelable.Creator<Parking> {
        override fun createFromParcel(parcel: Parcel): Parking {
            return Parking(parcel)
        }

        override fun newArray(size: Int): Array<Parking?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The !! throws if a null string sits at this position. writeToParcel writes
     * parkingSpaceNumber, which is declared as a non-null String.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
    }

    /**
     * The order is the space number first, then forDisabledPeople and evCharging, each written as
     * 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parkingSpaceNumber)
        parcel.writeInt((if (forDisabledPeople) 1 else 0))
        parcel.writeInt((if (evCharging) 1 else 0))
    }

    override fun toString(): String {
        return "Parking(" +
                "parkingSpaceNumber='$parkingSpaceNumber', " +
                "forDisabledPeople=$forDisabledPeople," +
                " evCharging=$evCharging)"
    }
}
