/*
 * Adds time helpers for kotlinx-datetime types: "now" builders, local-midnight and truncation
 * helpers, SHORT-style localized formatting through java.time, and a parser for "hours:minutes"
 * text. Zone-aware helpers default to the system zone. The Instant truncations instead use whole
 * multiples of epoch seconds, which are UTC-based.
 */
package io.drasalio.core.extensions

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale

import kotlin.time.Duration

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toJavaLocalTime
import kotlinx.datetime.toLocalDateTime

fun Date.toKInstant(): Instant = Instant.fromEpochMilliseconds(time)
fun LocalDate.Companion.now(timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDate = Clock.System.now().toLocalDateTime(timeZone).date
fun LocalDateTime.Companion.now(timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDateTime = Clock.System.now().toLocalDateTime(timeZone)
fun LocalTime.Companion.now(timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalTime = Clock.System.now().toLocalDateTime(timeZone).time
/**
 * atStartOfDayIn gives the first valid instant of the local date, so on a day whose midnight is
 * skipped by a clock change this may not be 00:00 local.
 */
fun Instant.toMidnight(timeZone: TimeZone = TimeZone.currentSystemDefault()): Instant = toLocalDateTime(timeZone).date.atStartOfDayIn(timeZone)
fun LocalDate.atStartOfDay(): Instant = atStartOfDayIn(TimeZone.currentSystemDefault())

/**
 * The SHORT style's output depends on the locale; seconds are not shown.
 */
fun LocalTime.formatted(locale: Locale = Locale.getDefault()): String = toJavaLocalTime().format(DateTimeFormatter.ofLocalizedTime(
  FormatStyle.SHORT)
  .withLocale(locale))
fun LocalDate.formatted(locale: Locale = Locale.getDefault()): String =
  toJavaLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(locale))
fun LocalDateTime.formatted(locale: Locale = Locale.getDefault()): String
  = toJavaLocalDateTime().format(DateTimeFormatter.ofLocalizedDateTime(
    FormatStyle.SHORT). withLocale(locale))

/**
 * Integer division truncates toward zero: 125 s becomes 120 s, but -30 s becomes 0. Nanoseconds
 * are dropped as well.
 */
fun Instant.stripSeconds(): Instant {
  val secondsInMinute = 60
  return Instant.fromEpochSeconds(epochSeconds / secondsInMinute * secondsInMinute)
}

fun LocalDateTime.stripSeconds(): LocalDateTime {
  return LocalDateTime(this.date, this.time.stripSeconds())
}

fun LocalTime.stripSeconds(): LocalTime {
  return LocalTime(this.hour, this.minute, 0, 0)
}

fun Instant.stripMinutes(): Instant {
  val secondsPerUnit = 60*60
  return Instant.fromEpochSeconds(epochSeconds / secondsPerUnit * secondsPerUnit)
}

fun LocalDateTime.stripMinutes(): LocalDateTime {
  return LocalDateTime(this.date, this.time.stripMinutes())
}

fun LocalTime.stripMinutes(): LocalTime {
  return LocalTime(this.hour, 0, 0, 0)
}

/**
 * Truncates to midnight UTC rather than local midnight: 90000 s becomes 86400 s.
 */
fun Instant.stripHours(): Instant {
  val secondsPerUnit = 60*60*24
  return Instant.fromEpochSeconds(epochSeconds / secondsPerUnit * secondsPerUnit)
}

fun Instant.stripMillis(): Instant {
  return Instant.fromEpochSeconds(this.epochSeconds)
}

/**
 * Drops the whole fraction of a second, not only the milliseconds.
 */
fun Clock.nowNoMillis(): Instant = now().stripMillis()

val LocalTime.Companion.MIDNIGHT: LocalTime
  get() = LocalTime(0,0,0,0)

/**
 * Seconds are zero, so a time such as 23:59:30 comes after this value.
 */
val LocalTime.Companion.END_OF_DAY: LocalTime
  get() = LocalTime(23, 59, 0, 0)


private val timeHoursMinutesRegex = """(\d+):(\d+)""".toRegex()

/**
 * Takes the first "digits:digits" match anywhere in the text, so "at 9:05 pm" gives 09:05. No
 * match makes !! throw, and out-of-range values such as "25:00" make the LocalTime constructor
 * throw.
 */
fun LocalTime.Companion.parseHoursMinutes(from: String) : LocalTime {
  val (hours, minutes) = timeHoursMinutesRegex.find(from)!!.destructured
  return LocalTime(hours.toInt(), minutes.toInt(), 0, 0)
}


fun LocalDateTime.format(formatter: DateTimeFormatter): String = toJavaLocalDateTime().format(formatter)
/**
 * Adds elapsed time through an Instant in the given zone, so across a clock change the wall-clock
 * difference can differ from the duration.
 */
fun LocalDateTime.plus(duration: Duration, zone: TimeZone = TimeZone.currentSystemDefault())
    : LocalDateTime = toInstant(zone).plus(duration).toLocalDateTime(zone)
fun LocalDateTime.minus(duration: Duration, zone: TimeZone = TimeZone.currentSystemDefault())
    : LocalDateTime = toInstant(zone).minus(duration).toLocalDateTime(zone)

fun LocalDate.format(formatter: DateTimeFormatter): String = toJavaLocalDate().format(formatter)
