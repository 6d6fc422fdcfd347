/*
 * Converts reservation times into local values. Available times become local date-times in a given
 * zone, and a weekly schedule becomes parsed open ranges per weekday.
 */
@file:JvmName("AmenityReservationKt")

package io.drasalio.services.data.model

import io.drasalio.core.extensions.parseHoursMinutes
import java.time.DayOfWeek
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun AvailableTime.toLocal(timeZone: TimeZone) = LocalAvailableTime(
    start = start.toLocalDateTime(timeZone),
    end = end.toLocalDateTime(timeZone)
)

fun Schedule.toDateTimeRanges(): Map<DayOfWeek, List<OpenTimeRange>> {
    val days = listOf(
        monday,
        tuesday,
        wednesday,
        thursday,
        friday,
        saturday,
        sunday,
    ).map {
        it.map {
            OpenTimeRange(
                from = LocalTime.parseHoursMinutes(it.start),
                to = LocalTime.parseHoursMinutes(it.end),
            )
        }
    }
    // DayOfWeek.entries starts at Monday, so zip pairs each weekday with the list built in the
    // same order.
    return DayOfWeek.entries.zip(days).toMap()
}
