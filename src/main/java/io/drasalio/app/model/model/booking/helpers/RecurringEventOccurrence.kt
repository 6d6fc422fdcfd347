/*
 * Holds one dated occurrence, a start and an end, read from JSON start_date and end_date and
 * passed through a Parcel. Both dates are written as Serializable values, start first, and read
 * back in that same order.
 */
package io.drasalio.app.model.model.booking.helpers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

class RecurringEventOccurrence(
        @SerializedName("start_date")
        var startDate: Date,

        @SerializedName("end_date")
        var endDate: Date
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecurringEventOccurrence> {
            override fun createFromParcel(parcel: Parcel): RecurringEventOccurrence {
                // The casts to non-null Date throw if either date was null when it was written.
                return RecurringEventOccurrence(
                        parcel.readSerializable() as Date,
                        parcel.readSerializable() as Date
                )
            }

            override fun newArray(size: Int): Array<RecurringEventOccurrence?> {
                return arrayOfNulls(size)
            }
        }
    }
}
