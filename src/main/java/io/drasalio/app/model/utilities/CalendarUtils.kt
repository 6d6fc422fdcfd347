/*
 * Writes the app's bookings and events into the device calendar provider, removes them again, and
 * builds readable date strings for events. Reservations and events become ContentValues rows with
 * a start, an end or duration, the default time zone, calendar id 1 and an alarm flag, then go
 * through the app-wide content resolver. Each row's _ID is derived from the item's id string, so
 * removal rebuilds the same id and deletes by URI without storing anything. The formatting
 * functions map a fixed set of recurrence rule strings to localized phrases, or format a plain
 * start-to-end range.
 */
package io.drasalio.app.model.utilities

import android.Manifest.permission
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import io.drasalio.app.model.App
import io.drasalio.app.model.enums.ItemType
import io.drasalio.app.model.model.booking.Reservation
import io.drasalio.app.model.model.event.Event
import io.drasalio.core.extensions.string
import io.drasalio.drasalio2.R
import java.nio.ByteBuffer
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs

class CalendarUtils {

    /**
     * Every member lives in the companion object, so callers use
     * CalendarUtils.saveEventToCalendar(...) and similar without an instance.
     */
    companion object {

        /**
         * duration is in seconds; for a single event DTEND is startDate plus duration * 1000 ms, so
         * 3600 gives an end one hour after start. A recurring event gets DURATION instead of DTEND.
         */
        private fun createValues(
            startDate: Date,
            duration: Long,
            occurancePattern: String?,
        ): ContentValues {
            return ContentValues().apply {
                put(CalendarContract.Events.DTSTART, startDate.time)
                put(CalendarContract.Events.ALL_DAY, 0)
                // A non-null pattern means a recurring event, and it must begin with the
                // six-character "RRULE:" prefix. Its length is written as an ISO 8601 style
                // duration, so 5400 seconds becomes "P5400S".
                if (occurancePattern != null) {
                    put(CalendarContract.Events.DURATION, "P${duration}S")
                } else {
                    put(CalendarContract.Events.DTEND, startDate.time + duration * 1000)
                }
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                // Both value builders write into calendar id 1.
                val calendarIndex = 1
                put(CalendarContract.Events.CALENDAR_ID, calendarIndex)
                if (occurancePattern != null) {
                    // Strip the leading "RRULE:" prefix
                    put(CalendarContract.Events.RRULE, occurancePattern.substring(6))
                }
                // Marks the row as having reminders.
                put(CalendarContract.Events.HAS_ALARM, 1)
            }
        }

        /**
         * Builds the row for a booking with fixed start and end times and no recurrence rule.
         * reservationEndDate must be non-null, or the !! throws a NullPointerException.
         */
        private fun createValuesFromReservation(reservation: Reservation): ContentValues {
            return ContentValues().apply {
                put(CalendarContract.Events.DTSTART, reservation.reservationStartDate.time)
                put(CalendarContract.Events.ALL_DAY, 0)
                put(CalendarContract.Events.DTEND, reservation.reservationEndDate!!.time)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                val calendarIndex = 1
                put(CalendarContract.Events.CALENDAR_ID, calendarIndex)
                put(CalendarContract.Events.HAS_ALARM, 1)
            }
        }

        /**
         * Returns silently without inserting unless both read and write calendar permissions are
         * granted. The title string comes from the passed context, but the insert uses
         * App.context.
         */
        fun saveBookingToCalendar(context: Context, reservation: Reservation) {
            if (!checkCalendarPermissions(context)) return
            val values = createValuesFromReservation(reservation)
            // The row id is the absolute value of the reservation id's hashCode.
            // removeReservationFromCalendar computes the same value, so the two must stay in step.
            // reservation.id must be non-null.
            values.put(CalendarContract.Events._ID, abs(reservation.id!!.hashCode()))
            // The title has the form "<booking label>: <localized amenity title>".
            values.put(
                CalendarContract.Events.TITLE,
                "${context.getString(R.string.title_booking)}: ${Localization.getLocaleString(reservation.amenity?.title)}"
            )
            App.context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
        }

        fun removeReservationFromCalendar(reservation: Reservation) {
            // Rebuilds the id used at insert and appends it to the events URI. Deleting with no
            // selection then targets only that row.
            val deleteUri =
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, abs(reservation.id!!.hashCode()).toLong())
            App.context.contentResolver.delete(deleteUri, null, null)
        }

        /**
         * Unlike saveBookingToCalendar, this overload performs no permission check of its own
         * before inserting.
         */
        fun saveEventToCalendar(
            eventId: String,
            startDate: Date,
            duration: Long,
            recurrencePattern: String?,
            title: String,
        ) {
            val values = createValues(startDate, duration, recurrencePattern)
            // The calendar row id combines the item type with the hash of the event id
            values.put(
                CalendarContract.Events._ID,
                abs(ByteBuffer.allocate(8).putInt(ItemType.EVENT.value).putInt(eventId.hashCode()).getLong(0))
            )
            values.put(CalendarContract.Events.TITLE, title)
            App.context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
        }

        /**
         * event.id and event.startDate must be non-null, or the !! throws.
         */
        fun saveEventToCalendar(event: Event, title: String) {
            saveEventToCalendar(
                event.id!!,
                event.startDate!!,
                event.duration,
                event.recurrencePattern,
                title
            )
        }

        fun removeEventFromCalendar(eventId: String) {
            // Packs the same two ints as saveEventToCalendar. The insert applies abs and this does
            // not, so the ids agree only while the packed long is non-negative.
            val deleteUri =
                ContentUris.withAppendedId(
                    CalendarContract.Events.CONTENT_URI,
                    ByteBuffer.allocate(8).putInt(ItemType.EVENT.value)
                        .putInt(eventId.hashCode()).getLong(0)
                )
            App.context.contentResolver.delete(deleteUri, null, null)
        }

        fun removeEventFromCalendar(event: Event) {
            removeEventFromCalendar(event.id!!)
        }

        /**
         * True only when both READ_CALENDAR and WRITE_CALENDAR are granted. One granted alone
         * gives false.
         */
        fun checkCalendarPermissions(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context, permission.READ_CALENDAR
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context, permission.WRITE_CALENDAR
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Assumes the request asked for exactly two permissions. Any other array length, including
         * an empty array from a cancelled request, gives false.
         */
        fun checkCalendarPermissionsResult(grantResults: IntArray): Boolean {
            return grantResults.size == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED
        }

        fun getFormattedDateOfEvent(
            ctx: Context,
            recurrencePattern: String?,
            startDate: Date,
            endDate: Date
        ): String {
            // Both formatters follow the device's default locale. The first gives a medium date
            // with a short time, the second a short time alone.
            val dateFormatDrasaLio = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
            val timeFormatDrasaLio = DateFormat.getTimeInstance(DateFormat.SHORT)

            // The recurring branch never reads endDate. It describes the repetition and, for a
            // future start, the first date.
            return if (recurrencePattern != null) {
                val calendarStartDate = Calendar.getInstance().apply { time = startDate }

                // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to Calendar.SATURDAY (7), which
                // getLocalizedStringForDateOfWeek maps to resources.
                val dayOfWeek = calendarStartDate[Calendar.DAY_OF_WEEK]
                val dayOfMonth = calendarStartDate[Calendar.DAY_OF_MONTH]

                var formattedDate = StringBuilder()

                // Matches whole strings exactly. Any other rule, such as one with COUNT or BYDAY,
                // adds no phrase, so the result is empty or only the "starting" suffix.
                when (recurrencePattern) {
                    "RRULE:FREQ=WEEKLY;INTERVAL=1" -> {
                        formattedDate.apply {
                            append(getLocalizedStringForDateOfWeek(dayOfWeek, false, ctx))
                            append(" ")
                            append(ctx.string(R.string.date_at))
                            append(" ")
                            append(timeFormatDrasaLio.format(startDate))
                        }
                    }
                    "RRULE:FREQ=WEEKLY;INTERVAL=2" -> {
                        formattedDate.apply {
                            append(getLocalizedStringForDateOfWeek(dayOfWeek, true, ctx))
                            append(" ")
                            append(ctx.string(R.string.date_at))
                            append(" ")
                            append(timeFormatDrasaLio.format(startDate))
                        }
                    }
                    "RRULE:FREQ=MONTHLY;INTERVAL=1" -> {
                        formattedDate.apply {
                            val everyMonth =
                                String.format(ctx.string(R.string.date_every_month), dayOfMonth)
                            append(everyMonth)
                            append(" ")
                            append(ctx.string(R.string.date_at))
                            append(" ")
                            append(timeFormatDrasaLio.format(startDate))
                        }
                    }
                    "RRULE:FREQ=YEARLY;INTERVAL=1" -> {
                        formattedDate.apply {
                            append(ctx.string(R.string.label_date_repeat_year))
                            append(" ")
                            append(dateFormatDrasaLio.format(startDate))
                        }
                    }
                    "RRULE:FREQ=DAILY;INTERVAL=1" -> {
                        formattedDate.apply {
                            append(ctx.string(R.string.label_date_repeat_day))
                            append(" ")
                            append(ctx.string(R.string.date_at))
                            append(" ")
                            append(timeFormatDrasaLio.format(startDate))
                        }
                    }
                }

                // Added only when the first occurrence lies in the future. No separator is
                // appended, so any spacing must come from the date_starting resource.
                if (startDate.after(Date())) {
                    formattedDate.apply {
                        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
                        append(ctx.string(R.string.date_starting))
                        append(dateFormat.format(startDate))
                    }
                }

                formattedDate.toString()
            } else {
                // For one-off events the start is shown as date and time. An equal end adds
                // nothing.
                var formattedDate = dateFormatDrasaLio.format(startDate)
                if (startDate != endDate) {
                    // When the helper returns true, only the end time follows " - ". Otherwise the
                    // end's full date and time follow.
                    formattedDate += if (Utilities.compareDatesIgnoringTime(
                            startDate,
                            endDate
                        )
                    ) " - ${timeFormatDrasaLio.format(endDate)}"
                    else " - ${dateFormatDrasaLio.format(endDate)}"
                }
                formattedDate
            }
        }

        /**
         * Picks one of fourteen phrase resources by weekday, using the two-week set when twoWeeks
         * is true. A value outside 1 to 7 gives an empty string.
         */
        private fun getLocalizedStringForDateOfWeek(
            dayOfWeek: Int,
            twoWeeks: Boolean,
            ctx: Context
        ): String {
            return when (dayOfWeek) {
                Calendar.SUNDAY -> if (twoWeeks) ctx.string(R.string.date_every_2_weeks_1) else ctx.string(R.string.date_every_week_1)
                Calendar.MONDAY -> if (twoWeeks) ctx.string(R.string.date_every_2_weeks_2) else ctx.string(R.string.date_every_week_2)
                Calendar.TUESDAY -> if (twoWeeks) ctx.string(R.string.date_every_2_weeks_3) else ctx.string(R.string.date_every_week_3)
                Calendar.WEDNESDAY -> if (twoWeeks) ctx.string(R.string.date_every_2_weeks_4) else ctx.string(R.string.date_every_week_4)
                Calendar.THURSDAY -> if (twoWeeks) ctx.string(R.string.date_every_2_weeks_5) else ctx.string(R.string.date_every_week_5)
                Calendar.FRIDAY -> if (twoWeeks) ctx.string(R.string.date_every_2_weeks_6) else ctx.string(R.string.date_every_week_6)
                Calendar.SATURDAY -> if (twoWeeks) ctx.string(R.string.date_every_2_weeks_7) else ctx.string(R.string.date_every_week_7)
                else -> ""
            }
        }
    }
}
