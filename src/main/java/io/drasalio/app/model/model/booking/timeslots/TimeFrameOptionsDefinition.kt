/*
 * Chooses time frame options for an amenity type from a global switch, a default option and a list
 * of per-type options. getOption maps the amenity type to a list key and takes the first enabled
 * entry with that key. Otherwise it falls back to this definition's default, or to
 * TimeFrameOptions.defaultOption when the definition is disabled or the type is unknown. Parceling
 * nests each child's own writeToParcel, and CREATOR reads the children back in the same order.
 */
package io.drasalio.app.model.model.booking.timeslots

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TimeFrameOptionsDefinition(
    var enabled: Boolean,

    @SerializedName("default_time_frame_option")
    var defaultTimeFrameOption: TimeFrameOptions,

    @SerializedName("typed_time_frame_option_list")
    var typedTimeFrameOptionList: Array<TimeFrameOptionsForType>

) : Parcelable {

    /**
     * Example: when enabled, "parking" searches for "parking_amenity". If that entry exists only
     * with enabled false, defaultTimeFrameOption is returned. Matching is exact, so "Parking" gets
     * TimeFrameOptions.defaultOption.
     */
    fun getOption(amenityType: String): TimeFrameOptions {
        return when {
            !enabled -> TimeFrameOptions.defaultOption
            else -> {
                // Amenity type mapped to the type key used in the typed option list
                val optionTypeToSearch = when(amenityType) {
                    "parking" -> "parking_amenity"
                    "meetingRoom" -> "meeting_room_amenity"
                    "other" -> "other_amenity"
                    else -> return TimeFrameOptions.defaultOption
                }
                val typedOption = typedTimeFrameOptionList.firstOrNull {
                    it.type == optionTypeToSearch && it.enabled
                }
                typedOption?.timeFrameOption ?: defaultTimeFrameOption
            }
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (enabled) 1 else 0)
            defaultTimeFrameOption.writeToParcel(this, flags)
            // The count comes before the entries so that createFromParcel knows how many entries
            // to read back.
            writeInt(typedTimeFrameOptionList.size)
            typedTimeFrameOptionList.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TimeFrameOptionsDefinition> =
            object : Parcelable.Creator<TimeFrameOptionsDefinition> {
                override fun createFromParcel(parcel: Parcel): TimeFrameOptionsDefinition =
                    with(parcel) {

                        // Booleans travel as 1 or 0, and any nonzero int reads back as true.
                        val enabled = readInt() != 0
                        val defaultTimeFrameOption = TimeFrameOptions.CREATOR.createFromParcel(this)
                        val typedTimeFrameOptionList =
                            Array(readInt()) {
                                TimeFrameOptionsForType.CREATOR.createFromParcel(this)
                            }

                        TimeFrameOptionsDefinition(
                            enabled,
                            defaultTimeFrameOption,
                            typedTimeFrameOptionList
                        )
                    }

                override fun newArray(size: Int): Array<TimeFrameOptionsDefinition?> =
                    arrayOfNulls(size)
            }

    }
}
