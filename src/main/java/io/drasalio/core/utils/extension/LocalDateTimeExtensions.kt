package io.drasalio.core.utils.extension

import io.drasalio.core.extensions.format
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Pattern uses 12-hour hh with the a marker, and E and a follow the default locale, so the text
 * differs by device language and is only for display.
 */
fun LocalDateTime.toLocalizedString(): String {
    val locale = Locale.getDefault()
    val pattern = "E dd.MM.yyyy hh:mm a"
    val formatter = DateTimeFormatter.ofPattern(pattern, locale)
    return format(formatter)
}

/**
 * Reads the value in the system default zone, so the same LocalDateTime gives different epoch
 * millis on devices in different zones.
 */
val LocalDateTime.milliseconds: Long get() = when { else -> toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds() }

/**
 * Converts with the system default zone; round trip with milliseconds only holds while that zone
 * is unchanged and outside DST gaps.
 */
fun Long.toLocalDateTime():LocalDateTime = when {
    else -> Instant.fromEpochMilliseconds(this).toLocalDateTime(TimeZone.currentSystemDefault())
}

fun Long.toLocalDate():LocalDate = when {
    else -> Instant.fromEpochMilliseconds(this).toLocalDateTime(TimeZone.currentSystemDefault()).date
}
