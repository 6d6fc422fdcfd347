/*
 * One entry of TimeFrameOptionsDefinition's typed list: a type key, an enabled flag, and the
 * options that getOption returns when it matches that key. The entry is parceled as the flag (as
 * an int), then the type string, then the nested TimeFrameOptions. CREATOR reads these back in the
 * same order.
 */
package io.drasalio.app.model.model.booking.timeslots

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TimeFrameOptionsForType(
    var enabled: Boolean,
    var type: String,

    @SerializedName("time_frame_option")
    var timeFrameOption: TimeFrameOptions

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (enabled) 1 else 0)
            writeString(type)
            timeFrameOption.writeToParcel(this, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TimeFrameOptionsForType> =
            object : Parcelable.Creator<TimeFrameOptionsForType> {
                // The nested options are read with TimeFrameOptions.CREATOR directly, because
                // writeToParcel wrote them inline without a class name.
                override fun createFromParcel(parcel: Parcel): TimeFrameOptionsForType =
                    with(parcel) {
                        TimeFrameOptionsForType(
                            enabled = readInt() != 0,
                            type = readString(),
                            timeFrameOption = TimeFrameOptions.CREATOR.createFromParcel(this)
                        )
                    }

                override fun newArray(size: Int): Array<TimeFrameOptionsForType?> =
                    arrayOfNulls(size)
            }

    }
}
