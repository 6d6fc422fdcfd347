package io.drasalio.core.extensions

import android.text.format.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toJavaLocalTime
import kotlinx.datetime.toLocalDateTime

/**
 * Returns a formatted date string in medium date and short time style.
 */
fun Date.toFormattedDate(): String {
    // The getter returns a new formatter on each access, so this time zone is set on an instance
    // that is then dropped. The format call below uses another fresh instance with its own default
    // zone.
    mediumDateTimeFormat.timeZone = TimeZone.getTimeZone(ZoneId.systemDefault().id)
    return mediumDateTimeFormat.format(this)
}

/**
 * Returns a formatted date string including time, without year.
 */
fun Date.toFormattedDateTimeWithoutYear(): String {
    val formatter = formatWithoutYear
    return formatter.format(this)
}

/**
 * Returns a formatted time string.
 */
fun Date.toFormattedTime(): String {
    val formatter = formatTimeOnly
    return formatter.format(this)
}

/**
 * Returns a formatted short date string (date and time) in short style.
 */
fun Date.toFormattedShortDate(): String {
    // Each access creates a new formatter, so setting the zone here does not affect the instance
    // that formats below.
    shortDateTimeFormat.timeZone = TimeZone.getTimeZone(ZoneId.systemDefault().id)
    return shortDateTimeFormat.format(this)
}

/**
 * Returns a formatted long date string including time in long date and short time style.
 */
fun Date.toFormattedLongDateTime(): String {
    val formatter = formatLongDateTime
    return formatter.format(this)
}

/**
 * Returns a formatted date (medium style) from an [Instant].
 */
fun Instant.toFormattedDate(): String {
    return Date(this.toEpochMilliseconds()).toFormattedDate()
}

/**
 * Returns a formatted date and time (without year) from an [Instant].
 */
fun Instant.toFormattedDateTimeWithoutYear(): String {
    return Date(this.toEpochMilliseconds()).toFormattedDateTimeWithoutYear()
}

/**
 * Returns a formatted time from an [Instant].
 */
fun Instant.toFormattedTime(): String {
    return Date(this.toEpochMilliseconds()).toFormattedTime()
}


/**
 * Returns a date formatter for RFC 3339 format.
 */
val rfc3339Formatter
    get() = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())

/**
 * Date and time formats; each access creates a new instance.
 */
val mediumDateTimeFormat
    get() = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

val shortDateTimeFormat
    get() = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)

val formatWithoutYear
    get() = SimpleDateFormat("HH:mm E dd MMM")

val formatTimeOnly
    get() = SimpleDateFormat("HH:mm")

val formatLongDateTime
    get() = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT)

val withoutYearFormatter
    get() = DateTimeFormatter.ofPattern("HH:mm E dd MMM")

val timeOnlyFormatter
    get() = DateTimeFormatter.ofPattern("HH:mm")

/**
 * Returns a formatted date and time (without year) from a [LocalDateTime].
 */
fun LocalDateTime.toFormattedDateTimeWithoutYear(): String {
    val formatter = withoutYearFormatter
    return this.format(formatter)
}

/**
 * Returns a formatted date without year from a [LocalDate].
 */
fun LocalDate.toFormattedDateWithoutYear(): String {
    val formatter = dateWithoutYearFormatter
    return this.format(formatter)
}

/**
 * Returns a formatted time from a [LocalDateTime].
 */
fun LocalDateTime.toFormattedTime(): String {
    val formatter = timeOnlyFormatter
    return this.format(formatter)
}

/**
 * Returns a formatted localized time from a [LocalDateTime].
 */
fun LocalDateTime.toFormattedLocalizedTime(): String {
    val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    return this.toJavaLocalDateTime().format(formatter)
}

/**
 * Returns a formatted short date (date and time) from an [Instant].
 */
fun Instant.toFormattedShortDate(): String {
    return Date(this.toEpochMilliseconds()).toFormattedShortDate()
}

/**
 * Returns an ISO date string from a [java.time.LocalDateTime].
 */
fun java.time.LocalDateTime.toIsoDateString(): String {
    // Resolving this value in the system zone, using that date's own offset, treats it as local
    // wall-clock time. With an offset of +0100, 10:00 becomes 09:00 and is printed as
    // "...T09:00:00.000Z".
    return this.atZone(ZoneId.systemDefault())
        .withZoneSameInstant(java.time.ZoneId.of("UTC"))
        .format(rfc3339Formatter)
}

/**
 * Returns an ISO date string from an [Instant].
 */
fun Instant.toIsoDateString(): String {
    return this
        .toJavaInstant()
        .atZone(ZoneId.of("UTC"))
        .format(rfc3339Formatter)
}

/**
 * Returns the short month name from an [Instant].
 */
fun Instant.toFormattedShortMonthOnly(): String {
    // The month is taken in UTC, so near midnight at a month boundary it can differ from the local
    // month.
    return this
        .toJavaInstant()
        .atZone(ZoneId.of("UTC"))
        .toLocalDateTime()
        .format(dateShortMonthOnlyFormatter)
}

/**
 * Returns an ISO date string from a [LocalDateTime].
 */
fun LocalDateTime.toIsoDateString(): String {
    return this.toJavaLocalDateTime().toIsoDateString()
}

/**
 * Converts a [Date] to a [java.time.LocalDateTime].
 */
fun Date.toLocalDateTime(): java.time.LocalDateTime {
    // Uses the device's current zone, so the same Date can map to different wall-clock times on
    // different devices.
    return java.time.Instant.ofEpochMilli(this.time).atZone(java.time.ZoneId.systemDefault()).toLocalDateTime()
}

/**
 * Converts a [Date] to a [LocalDateTime].
 */
fun Date.toKotlinLocalDateTime(): LocalDateTime {
    return Instant.fromEpochMilliseconds(this.time)
        .toLocalDateTime(kotlinx.datetime.TimeZone.currentSystemDefault())
}

/**
 * Converts milliseconds to a [java.time.LocalDateTime].
 */
fun Long.toLocalDateTime(): java.time.LocalDateTime {
    return java.time.Instant.ofEpochMilli(this).atZone(java.time.ZoneId.systemDefault()).toLocalDateTime()
}

val dateWithoutYearFormatter
    get() = DateTimeFormatter.ofPattern("dd MMM")
val dateShortMonthOnlyFormatter
    get() = DateTimeFormatter.ofPattern("MMM")
fun Long.toLocalDate(): java.time.LocalDate {
    return java.time.Instant.ofEpochMilli(this).atZone(java.time.ZoneId.systemDefault()).toLocalDate()
}

/**
 * The time is converted to UTC wall-clock time before formatting, so the literal 'Z' in the
 * pattern matches. For example, 0L gives "1970-01-01T00:00:00.000Z".
 */
fun Long.toIsoDateTimeFormat(): String {
    return java.time.Instant.ofEpochMilli(this)
        .atZone(ZoneId.of("UTC"))
        .toLocalDateTime()
        .format(rfc3339Formatter)
}

/**
 * Checks if the given [LocalDateTime] represents a leap year.
 * Returns true if the year is a leap year, false otherwise.
 */
fun LocalDateTime.isLeapYear(): Boolean {
    // Gregorian rule: years divisible by 400 are leap years, and otherwise centuries are not. So
    // 2000 is a leap year, 1900 is not, and 2024 is.
    return year % 400 == 0 || (year % 100 != 0 && year % 4 == 0)
}

/**
 * Returns the number of minutes of the system's timezone offset from UTC.
 */
private fun getIntTimezoneOffsetMinutes(): Long =
    SimpleDateFormat("Z")
        .format(
            Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
                .time
        ).stringTimezoneToMinutes()

/**
 * Converts an RFC 822 timezone string (e.g., "+0100") to minutes.
 */
private fun String.stringTimezoneToMinutes(): Long {
    // Expects the five-character RFC 822 form "+HHMM" or "-HHMM". A shorter string throws an index
    // exception, and non-digit characters make toLong throw.
    val tZoneArr = this.toCharArray()
    val sign = tZoneArr[0].toString()
    val hoursOfMinutes = (tZoneArr[1].toString() + tZoneArr[2].toString()).toLong() * 60
    val minutes = (tZoneArr[3].toString() + tZoneArr[4].toString()).toLong()
    // The sign applies to hours and minutes together, so "-0530" gives -(300 + 30) = -330.
    return if (sign == "-") -(hoursOfMinutes + minutes) else hoursOfMinutes + minutes
}

/**
 * Formatters for java.time values.
 */
private val javaShortTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
/**
 * These are created once and reused, which is safe because java.time formatters are immutable.
 */
private val javaMediumDateFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
private val javaMediumDayOfWeekFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE")

/**
 * Returns a nicely formatted string representing the date and time.
 * - If the date is today, it shows the time.
 * - If the date is within the last week, it shows the day of the week.
 * - Otherwise, it shows the date in medium style.
 *
 * @param now The reference date.
 * @return A formatted string.
 */
fun LocalDateTime.toNiceFormat(now: LocalDate): String {
    val selectTime = time
    val selectedDate = date
    return when {
        now == selectedDate -> // Today
            selectTime.toJavaLocalTime().format(javaShortTimeFormatter)
        // daysUntil counts whole days from selectedDate up to now. A future date gives a negative
        // count, which is below 7, so it is shown as a weekday.
        selectedDate.daysUntil(now) < 7 -> // Within the last week
            selectedDate.toJavaLocalDate().format(javaMediumDayOfWeekFormatter)
        else -> // Older dates
            selectedDate.toJavaLocalDate().format(javaMediumDateFormatter)
    }
}

/**
 * Returns a string indicating how long ago the date was, or the date if it is today or within the last week.
 * - If the date is today, it shows a relative time span (e.g., "5 minutes ago").
 * - If the date is within the last week, it shows the day of the week.
 * - Otherwise, it shows the date in medium style.
 *
 * @param now The reference date and time.
 * @return A formatted string.
 */
fun LocalDateTime.toRelativeFormat(now: LocalDateTime): String {
    val selectedDate = date
    return when {
        now.date == selectedDate -> { // Today
            val selectTime = time
            selectTime.toJavaLocalTime().format(javaShortTimeFormatter) // result unused
            // Both ends are pinned to UTC, so the system zone cancels out and only the wall-clock
            // difference counts. The span is rounded to minutes.
            DateUtils.getRelativeTimeSpanString(
                this
                .toJavaLocalDateTime()
                .atZone(ZoneOffset.UTC)
                .toInstant().toEpochMilli(),
                now
            .toJavaLocalDateTime().atZone(ZoneOffset.UTC).toInstant().toEpochMilli(),
                DateUtils.MINUTE_IN_MILLIS
            ).toString()
        }
        // A future date gives a negative count and falls into this branch.
        selectedDate.daysUntil(now.date) < 7 -> // Within the last week
            selectedDate.toJavaLocalDate().format(javaMediumDayOfWeekFormatter)
        else -> // Older dates
            selectedDate.toJavaLocalDate().format(javaMediumDateFormatter)
    }
}
