/*
 * Amenity subtype that carries an available count, which is the only value its parcel form writes
 * and reads back.
 */
package io.drasalio.app.model.model.booking

import android.os.Parcel
import android.os.Parcelable

class CICOAmenity(private var availableCount: Int = 0) : Amenity() {

    /**
     * Reads the single int written by writeToParcel; the inherited Amenity fields keep their
     * constructor defaults.
     */
    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun toString(): String {
        return "CICOAmenity(availableCount=$availableCount)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(availableCount)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CICOAmenity> {

            override fun createFromParcel(parcel: Parcel) = CICOAmenity(parcel)

            override fun newArray(size: Int): Array<CICOAmenity?> = arrayOfNulls(size)
        }
    }
}
