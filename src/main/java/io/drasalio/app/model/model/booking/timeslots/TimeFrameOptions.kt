/*
 * Holds a time frame size and a minimum frame count. Gson fills them from the serialized names,
 * and they travel between Android components as a Parcelable. writeToParcel and CREATOR must keep
 * the same field order.
 */
package io.drasalio.app.model.model.booking.timeslots

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TimeFrameOptions(
    @SerializedName("time_frame_size")
    var timeFrameSize: Int,

    @SerializedName("minimum_time_frame_count")
    var minimumTimeFrameCount: Int

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(timeFrameSize)
            writeInt(minimumTimeFrameCount)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TimeFrameOptions> =
            object : Parcelable.Creator<TimeFrameOptions> {
                // Reads timeFrameSize and then minimumTimeFrameCount, matching the write order.
                // Swapping the two reads would silently exchange the values.
                override fun createFromParcel(parcel: Parcel): TimeFrameOptions =
                    with(parcel) {
                        TimeFrameOptions(
                            timeFrameSize = readInt(),
                            minimumTimeFrameCount = readInt()
                        )
                    }

                override fun newArray(size: Int): Array<TimeFrameOptions?> = arrayOfNulls(size)
            }

        /**
         * TimeFrameOptionsDefinition.getOption returns this when the definition is disabled or the
         * amenity type is not recognised.
         */
        val defaultOption =
            TimeFrameOptions(
                timeFrameSize = 5,
                minimumTimeFrameCount = 1
            )
    }
}
