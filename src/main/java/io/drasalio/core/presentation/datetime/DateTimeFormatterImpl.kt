/*
 * Turns kotlinx-datetime instants, date-times, dates and times into display strings using
 * java.time formatters that are built once per instance. Each Instant overload converts to a
 * LocalDateTime in the zone picked by localTimeZone. The LocalDateTime overload passes its date or
 * time part on, and the LocalDate or LocalTime overload does the formatting. Hour output follows
 * is24Hour, and text follows the given locale.
 */
package io.drasalio.core.presentation.datetime

import android.content.Context
import android.text.format.DateFormat
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.extensions.stripMinutes
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalTime
import kotlinx.datetime.toLocalDateTime

/**
 * The primary constructor takes every input explicitly, so the zones, locale and hour mode can be
 * fixed without a Context.
 */
class DateTimeFormatterImpl(
    private val is24Hour: Boolean,
    private val spaceTimeZone: TimeZone,
    private val phoneTimeZone: TimeZone,
    private val locale: Locale
) : DateTimeFormatter {

    /**
     * Both zones come from the system default zone and the hour mode from the device's 24-hour
     * setting, all read once at construction.
     */
    constructor(context: Context, preferences: PreferencesRepository) : this(
        is24Hour = DateFormat.is24HourFormat(context),
        spaceTimeZone = TimeZone.currentSystemDefault(),
        phoneTimeZone = TimeZone.currentSystemDefault(),
        locale = Locale.getDefault()
    )

    /**
     * ofPattern binds the default locale, so formatMonthYear re-applies the instance locale with
     * withLocale on each call.
     */
    private val monthYearFormatter = java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy")

    private val hoursMinutesShort24Formatter = java.time.format.DateTimeFormatter.ofPattern("H:mm")
    /**
     * Prints only the hour and the AM/PM marker, for example "3 PM", with no minutes field.
     */
    private val hoursMinutesShort12Formatter = java.time.format.DateTimeFormatter.ofPattern("h a")

    /**
     * Localized short time style; formatHoursMinutesLong sets the locale when it uses this.
     */
    private val hoursMinutesLongFormatter = java.time.format.DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

    /**
     * Runs during construction, after locale is assigned, so the formatter is tied to the
     * constructor locale for the life of the instance.
     */
    private val dayMonthFormatter = dayMonthFormatter(locale, FormatStyle.SHORT)

    /**
     * true selects the phone zone, false the space zone.
     */
    private fun timeZone(localTimeZone: Boolean): TimeZone = if (localTimeZone) {
        phoneTimeZone
    } else {
        spaceTimeZone
    }

    override fun Instant.formatMonthYear(localTimeZone: Boolean): String {
        return toLocalDateTime(timeZone(localTimeZone)).formatMonthYear()
    }

    override fun LocalDateTime.formatMonthYear(): String {
        return date.formatMonthYear()
    }

    override fun LocalDate.formatMonthYear(): String {
        return toJavaLocalDate().format(monthYearFormatter.withLocale(locale))
    }


    override fun Instant.formatHoursMinutesShort(localTimeZone: Boolean): String {
        return toLocalDateTime(timeZone(localTimeZone)).formatHoursMinutesShort()
    }

    override fun LocalDateTime.formatHoursMinutesShort(): String {
        return time.formatHoursMinutesShort()
    }

    override fun LocalTime.formatHoursMinutesShort(): String {
        val formatter = if (is24Hour) {
            hoursMinutesShort24Formatter
        } else {
            hoursMinutesShort12Formatter
        }
        // stripMinutes is applied before conversion, so the 24-hour "H:mm" output depends on what
        // it leaves in the minutes field.
        return stripMinutes().toJavaLocalTime().format(formatter)
    }


    override fun Instant.formatHoursMinutesLong(localTimeZone: Boolean): String {
        return toLocalDateTime(timeZone(localTimeZone)).formatHoursMinutesLong()
    }

    override fun LocalDateTime.formatHoursMinutesLong(): String {
        return time.formatHoursMinutesLong()
    }

    override fun LocalTime.formatHoursMinutesLong(): String {
        // In 24-hour mode this reuses the fixed "H:mm" pattern; only 12-hour mode uses the
        // localized short style.
        val formatter = if (is24Hour) {
            hoursMinutesShort24Formatter
        } else {
            hoursMinutesLongFormatter.withLocale(locale)
        }
        return toJavaLocalTime().format(formatter)
    }


    override fun Instant.formatDayMonth(localTimeZone: Boolean): String {
        return toLocalDateTime(timeZone(localTimeZone)).formatDayMonth()
    }

    override fun LocalDateTime.formatDayMonth(): String {
        return date.formatDayMonth()
    }

    override fun LocalDate.formatDayMonth(): String {
        return toJavaLocalDate().format(dayMonthFormatter)
    }

    /**
     * The regex removes the year plus adjacent non-day, non-month characters, or a " de " literal
     * before it: "yy/MM/dd" becomes "MM/dd" and "M/d/yy" becomes "M/d".
     */
    private fun dayMonthFormatter(locale: Locale, style: FormatStyle): java.time.format.DateTimeFormatter {
        return DateTimeFormatterBuilder()
            .appendPattern(
                // find the pattern for the current locale with the given style ...
                DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                    style,
                    null,
                    IsoChronology.INSTANCE,
                    locale
                )
                    // ... remove the year together with its surrounding separators ...
                    .replace("((' de ')|[^dM]*)y[^dM]*".toRegex(), "")
            )
            // ... and build the formatter
            .toFormatter(locale)
    }
}
