/*
 * Declares formatting extensions for four display formats: month-year, short hours, long
 * hours-minutes and day-month. Each format accepts an Instant, LocalDateTime or local date or
 * time. Implementations must be used inside a scope that has the formatter as receiver.
 */
package io.drasalio.core.presentation.datetime

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

interface DateTimeFormatter {

    /**
     * For Instant overloads, localTimeZone picks the zone used for conversion before formatting;
     * it defaults to false.
     */
    fun Instant.formatMonthYear(localTimeZone: Boolean = false): String
    fun LocalDateTime.formatMonthYear(): String
    fun LocalDate.formatMonthYear(): String

    fun Instant.formatHoursMinutesShort(localTimeZone: Boolean = false): String
    fun LocalDateTime.formatHoursMinutesShort(): String
    fun LocalTime.formatHoursMinutesShort(): String

    fun Instant.formatHoursMinutesLong(localTimeZone: Boolean = false): String
    fun LocalDateTime.formatHoursMinutesLong(): String
    fun LocalTime.formatHoursMinutesLong(): String

    fun Instant.formatDayMonth(localTimeZone: Boolean = false): String
    fun LocalDateTime.formatDayMonth(): String
    fun LocalDate.formatDayMonth(): String
}
