/*
 * Turns an amenity's available times into timeline rows for display.
 * consolidateAmenityAvailableTimes moves each time into the wanted zone and merges overlapping
 * times within each calendar day. convertToTimeLineViewItems takes local times in start order,
 * adds unavailable rows for the gaps between them and splits every span into fixed-length units
 * through getInterval. Units are aligned by roundStartTime, filtered by the weekly schedule in
 * isWholeInOpenTime, and cut off by the booking horizon and a cap of 640 items.
 */
package io.drasalio.services.util

import io.drasalio.core.extensions.MIDNIGHT
import io.drasalio.core.extensions.now
import io.drasalio.core.extensions.plus
import io.drasalio.core.extensions.toFormattedDateTimeWithoutYear
import io.drasalio.core.extensions.toFormattedTime
import io.drasalio.services.data.model.LocalAvailableTime
import io.drasalio.services.data.model.AvailableTime
import io.drasalio.services.data.model.OpenTimeRange
import io.drasalio.services.data.model.Schedule
import io.drasalio.services.data.model.toDateTimeRanges
import io.drasalio.services.data.model.toLocal
import io.drasalio.services.presentation.uiModel.TimelineViewItem
import java.time.DayOfWeek
import java.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.yield
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toJavaLocalDateTime

class AmenityAvailableTimeConverter() {

    fun consolidateAmenityAvailableTimes(availableTimes: List<AvailableTime>, desiredTimeZone: TimeZone): List<LocalAvailableTime> {
        val localAvailableTimes = availableTimes.map { it.toLocal(desiredTimeZone) }
        // Times are grouped by the date of their start in the target zone, so a time running past
        // midnight stays with the day it starts; groups keep the order in which their dates first
        // appear.
        val groupedByDate = localAvailableTimes.groupBy { it.start.date }

        val cleanedAvailableTimes = groupedByDate.values.map { dayAvailableTimes ->
            val cleanedDayAvailableTimes = mutableListOf<LocalAvailableTime>()

            for (availableTime in dayAvailableTimes) {
                // A time fully covered by one already kept adds nothing, e.g. 10:00–11:00 after
                // 09:00–12:00.
                if (cleanedDayAvailableTimes.any { it.start <= availableTime.start && it.end >= availableTime.end }) {
                    continue // This entry is redundant
                }

                // A kept time that starts earlier and ends inside this one is stretched to this
                // one's end, so 09:00–11:00 plus 10:00–12:00 gives 09:00–12:00; times that only
                // touch are not merged.
                val presentStartProlonged = cleanedDayAvailableTimes.firstOrNull { it.start < availableTime.start && it.end <= availableTime.end && it.end > availableTime.start }
                if (presentStartProlonged != null) {
                    cleanedDayAvailableTimes.remove(presentStartProlonged)
                    cleanedDayAvailableTimes.add(LocalAvailableTime(presentStartProlonged.start, availableTime.end))
                }

                val presentEndProlonged = cleanedDayAvailableTimes.firstOrNull { it.start >= availableTime.start && it.end > availableTime.end && it.start < availableTime.end}
                if (presentEndProlonged != null) {
                    cleanedDayAvailableTimes.remove(presentEndProlonged)
                    // When both sides overlap, the stretched entry just appended is dropped for
                    // one spanning both neighbours: kept 09:00–10:30 and 11:30–13:00 with a new
                    // 10:00–12:00 end as 09:00–13:00.
                    if (presentStartProlonged != null) {
                        cleanedDayAvailableTimes.removeAt(cleanedDayAvailableTimes.lastIndex)
                    }
                    cleanedDayAvailableTimes.add(LocalAvailableTime(presentStartProlonged?.start ?: availableTime.start, presentEndProlonged.end))
                }

                // A kept time lying strictly inside the new one is replaced by the new one.
                val presentIncluded = cleanedDayAvailableTimes.firstOrNull { it.start > availableTime.start && it.end < availableTime.end }
                if (presentIncluded != null) {
                    cleanedDayAvailableTimes.remove(presentIncluded)
                    cleanedDayAvailableTimes.add(availableTime)
                }

                if (presentStartProlonged == null && presentEndProlonged == null && presentIncluded == null) {
                    cleanedDayAvailableTimes.add(availableTime)
                }
            }

            cleanedDayAvailableTimes
        }

        return cleanedAvailableTimes.flatten()
    }

    internal suspend fun convertToTimeLineViewItems(
        availableTimeList: List<LocalAvailableTime>,
        schedule: Schedule?,
        amenityId: String,
        unitTimeMinutes: Int,
        advancedBookingDays: Int,
        timeZone: TimeZone,
        isLongView: Boolean
    ): List<TimelineViewItem> {
        // A schedule whose weekdays all have empty ranges counts as no schedule, so no unit is
        // filtered out.
        val processedSchedule = schedule?.toDateTimeRanges()?.takeIf { ranges -> ranges.values.any { it.isNotEmpty() } }
        val result = mutableListOf<TimelineViewItem>()
        var previousSlot: LocalAvailableTime? = null
        // Upper bound on the number of timeline items that are built
        val itemLimit = 640

        for (slot in availableTimeList) {
            // Gaps are found only between consecutive entries, so the list must be sorted by
            // start; an overlapping next entry gives no gap row, and a touching one gives a
            // zero-length gap with no units.
            if (previousSlot != null && slot.start >= previousSlot.end) {
                val unavailableTimeSlot = LocalAvailableTime(start = previousSlot.end, end = slot.start)
                // Each call gets only the room left under the cap, so result never grows past
                // itemLimit.
                result += getInterval(unavailableTimeSlot, unitTimeMinutes, advancedBookingDays, amenityId, false, processedSchedule, itemLimit - result.size, timeZone, isLongView)
            }
            result += getInterval(slot, unitTimeMinutes, advancedBookingDays, amenityId, true, processedSchedule, itemLimit - result.size, timeZone, isLongView)
            previousSlot = slot

            if (result.size >= itemLimit) {
                return result
            }
            yield()
        }

        return result
    }

    private suspend fun getInterval(
        availableTime: LocalAvailableTime,
        unitTimeMinutes: Int,
        advancedBookingDays: Int,
        timeLineViewItemId: String,
        availability: Boolean,
        schedule: Map<DayOfWeek, List<OpenTimeRange>>?,
        maxIntervals: Int,
        timeZone: TimeZone,
        isLongView: Boolean
    ): List<TimelineViewItem> {
        val entries = mutableListOf<TimelineViewItem>()
        // Counts whole units in the span, truncated: 10:07–11:00 with 15-minute units is 53 / 15 =
        // 3. unitTimeMinutes must be positive, because zero throws.
        val unitCount =
            Duration.between(
                availableTime.start.toJavaLocalDateTime(),
                availableTime.end.toJavaLocalDateTime()
            ).toMinutes() / unitTimeMinutes

        // In that example the first unit starts at 10:15, giving 10:15–10:30, 10:30–10:45 and
        // 10:45–11:00.
        val intervalsStartTime = roundStartTime(availableTime, unitTimeMinutes, timeZone)

        for (index in 0 until unitCount) {
            if (entries.size >= maxIntervals) break
            yield()

            val start = intervalsStartTime.plus((index * unitTimeMinutes).toDuration(DurationUnit.MINUTES), timeZone)
            val end = start.plus(unitTimeMinutes.toDuration(DurationUnit.MINUTES), timeZone)
            // Units outside the schedule are skipped but still use their index, so if unit 0 is
            // closed, no row of this span is marked first.
            if (schedule == null || isWholeInOpenTime(start, end, schedule)) {

                // Starts only grow with the index. Once a unit lies more than advancedBookingDays
                // days after today in the zone, every later unit would too, so the rows built so
                // far are returned.
                if (LocalDateTime.now(timeZone).date.daysUntil(start.date) > advancedBookingDays) {
                    return entries
                }

                entries.add(
                    TimelineViewItem(
                        timeLineViewItemId,
                        start.toFormattedDateTimeWithoutYear(),
                        start.toFormattedTime(),
                        end.toFormattedTime(),
                        availability,
                        (index == 0L),
                        isLongView = isLongView
                    )
                )
            }
        }

        return entries
    }

    private fun roundStartTime(
        availableTime: LocalAvailableTime,
        unitTimeMinutes: Int,
        timeZone: TimeZone
    ): LocalDateTime {
        // Rounds the start up to the next multiple of the unit: minute 7 with 15-minute units
        // gives 7 mod 15 = 7, so 8 minutes are added; an aligned start stays as it is.
        val cleanupMinutes = availableTime.start.minute.mod(unitTimeMinutes)
        val cleanupTime = if (cleanupMinutes == 0) 0 else unitTimeMinutes - cleanupMinutes

        return availableTime.start.plus(cleanupTime.toDuration(DurationUnit.MINUTES), timeZone)
    }

    private fun isWholeInOpenTime(from: LocalDateTime, to: LocalDateTime, schedule: Map<DayOfWeek, List<OpenTimeRange>>) : Boolean {
        // A unit is judged by the ranges of its start's weekday, and a missing weekday means
        // closed. An end of MIDNIGHT counts as open to the day's end, so 23:45–00:00 fits
        // 08:00–MIDNIGHT. With 09:00–17:00, 16:45–17:00 fits but 17:00–17:15 does not.
        return schedule[from.dayOfWeek]?.any { (fromTime, toTime) ->
            from.time >= fromTime && (from.time <= toTime || toTime == LocalTime.MIDNIGHT) &&
            (to.time <= toTime || toTime == LocalTime.MIDNIGHT) }
            ?: false
    }
}
