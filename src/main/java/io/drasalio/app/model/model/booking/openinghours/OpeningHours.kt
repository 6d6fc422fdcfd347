package io.drasalio.app.model.model.booking.openinghours

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.model.building.Building

import java.util.Locale

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class OpeningHours(
        @SerializedName("opening_hours_definition")
        var openingHoursDefinition: OpeningHoursDefinition = OpeningHoursDefinition()
) : Parcelable {

    fun getDays() = mapOf(
            DayOfWeek.MONDAY to openingHoursDefinition.monday,
            DayOfWeek.TUESDAY to openingHoursDefinition.tuesday,
            DayOfWeek.WEDNESDAY to openingHoursDefinition.wednesday,
            DayOfWeek.THURSDAY to openingHoursDefinition.thursday,
            DayOfWeek.FRIDAY to openingHoursDefinition.friday,
            DayOfWeek.SATURDAY to openingHoursDefinition.saturday,
            DayOfWeek.SUNDAY to openingHoursDefinition.sunday
    )

    /**
     * Parse opening hours for a certain day.
     *
     * @param day The day to parse the opening hours for
     * @return A list of [Pair] of periods between which the space is open. The first value of the pair is the
     *   start time, the second pair value is the end time.
     */
    fun getForDay(day: LocalDate): List<Pair<ZonedDateTime, ZonedDateTime>> {
        // Requires a current building; throws if none is set. Times are placed in the building's
        // zone, not the device's.
        val timeZone = Building.current!!.timeZone
        val zone = ZoneId.of(timeZone)
        // A fixed POSIX locale keeps number and date parsing independent of the device's language
        // settings.
        val locale = Locale("en", "US", "POSIX")
        val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)
        // Single-letter hour and minute patterns accept both "9:5" and "09:05".
        val timeFormatter = DateTimeFormatter.ofPattern("H:m", locale)
        // A date-specific exception, keyed like "2024-12-24", wins over the weekday schedule, and
        // an empty exception array means closed that day.
        val base: Array<String> = openingHoursDefinition.exceptions?.get(day.format(dateFormatter))
                ?: getDays()[day.dayOfWeek] ?: emptyArray()

        if (base.isEmpty()) return emptyList()

        val periods = mutableListOf<Pair<ZonedDateTime, ZonedDateTime>>()

        for (period in base) {
            // Each entry is expected as "H:m-H:m", for example "8:00-17:30" gives 08:00 to 17:30
            // on the given day.
            val startEnd = period.split("-")

            // openings should only consist of opening time and closing time
            if (startEnd.size != 2) continue

            val (start, end) = startEnd

            // Both ends use the same date, so a period ending after midnight yields an end before
            // its start.
            val startDateTime = LocalTime.parse(start, timeFormatter).atDate(day).atZone(zone)
            val endDateTime = LocalTime.parse(end, timeFormatter).atDate(day).atZone(zone)

            periods.add(startDateTime to endDateTime)
        }

        return periods
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the definition's fields directly into this parcel, so CREATOR must read them back
        // with the definition's CREATOR in the same position.
        openingHoursDefinition.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpeningHours> {
            override fun createFromParcel(parcel: Parcel) = OpeningHours(
                    OpeningHoursDefinition.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<OpeningHours?> {
                return arrayOfNulls(size)
            }
        }
    }
}
