/*
 * Holds a recurrence rule made of a frequency string, optional start and until dates, a duration
 * and an interval, filled by Gson from JSON and sent between Android components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: freq, start date,
 * until date, duration, interval.
 */
package io.drasalio.app.model.model.booking.helpers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

class RecurringEvent(
        var freq: String = "",
        @SerializedName("start_date")
        var startDate: Date? = null,
        @SerializedName("until_date")
        var untilDate: Date? = null,
        var duration: Int = 0,
        var interval: Int = 1
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(freq)
        // Dates go through writeSerializable, so a null start or until date is carried across as
        // null.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(untilDate)
        parcel.writeInt(duration)
        parcel.writeInt(interval)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecurringEvent> {
            override fun createFromParcel(parcel: Parcel): RecurringEvent {
                // The reads mirror the write order; the !! on freq requires it to be non-null when
                // written.
                return RecurringEvent(
                        parcel.readString()!!,
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readInt(),
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<RecurringEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
