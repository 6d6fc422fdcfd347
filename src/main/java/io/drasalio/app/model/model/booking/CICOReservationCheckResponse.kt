/*
 * Wraps a raw reservation check state string, parcels it as a single string, and converts it to a
 * CICOReservationCheckResponseState on demand.
 */
package io.drasalio.app.model.model.booking

import android.os.Parcel
import android.os.Parcelable

import io.drasalio.app.model.enums.CICOReservationCheckResponseState

class CICOReservationCheckResponse(val state: String? = null) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString())

    /**
     * A null state gives null; otherwise the result comes from from, and nothing is caught here,
     * so any exception it throws reaches the caller, unlike Amenity.reservationRoleEnum.
     */
    val stateEnum: CICOReservationCheckResponseState?
        get() = if (state == null) {
            null
        } else {
            CICOReservationCheckResponseState.from(state)
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CICOReservationCheckResponse> {

            override fun createFromParcel(parcel: Parcel) = CICOReservationCheckResponse(parcel)

            override fun newArray(size: Int): Array<CICOReservationCheckResponse?> = arrayOfNulls(size)
        }
    }
}
