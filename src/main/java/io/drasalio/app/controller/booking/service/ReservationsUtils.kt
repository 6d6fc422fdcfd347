package io.drasalio.app.controller.booking.service

import android.content.Context
import android.widget.Toast

import androidx.fragment.app.Fragment

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.booking.Reservation
import io.drasalio.app.model.model.booking.helpers.RecurringEventOccurrence
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.CalendarUtils
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.drasalio2.R

import java.util.ArrayList
import java.util.Date

object ReservationsUtils {

    /**
     * Returns `true` if the reservation ended before the current date.
     * @param reservation Target reservation.
     */
    fun reservationHasEnded(reservation: Reservation): Boolean {
        // A reservation without an end date is never treated as ended.
        val reservationEndDate = reservation.reservationEndDate
        return reservationEndDate != null && reservationEndDate.before(Date())
    }

    /**
     * Cancels the given reservation via the API.
     * @param fragment Current visible fragment.
     * @param reservation Target reservation.
     * @param onSuccess Action to take on success. May be null.
     */
    fun cancelReservation(fragment: Fragment, reservation: Reservation, onSuccess: (() -> Unit)? = null) {
        // The fragment's activity must be a BaseActivity, or the cast throws. The dialog is
        // dismissed on both success and failure.
        val wrapper = (fragment.activity as BaseActivity).showProgressDialog()
        process(DrasalioApi.service.cancelReservation(reservation.id!!),
                Unit::class.java) { _, e ->
            wrapper.dismiss()
            if (e != null) {
                Toast.makeText(fragment.context, e.localizedMessage, Toast.LENGTH_SHORT)
                        .show()
            } else {
                val amenityId = reservation.amenity?.id
                val amenityType = reservation.amenity?.type
                if (amenityId != null && amenityType != null) {
                    Analytics.track(AnalyticsEvent.AMENITY_BOOKING_CANCELLED,
                            AnalyticsData().itemId(amenityId)
                                    .amenityType(amenityType))
                }
                // The calendar entry is removed only when a context exists and calendar permission
                // is granted. Otherwise the cancellation still succeeds.
                Toast.makeText(fragment.context, R.string.booking_canceled,
                        Toast.LENGTH_SHORT).show()
                // Delete from the Calendar
                if (fragment.context != null && CalendarUtils.checkCalendarPermissions(fragment.context!!)) {
                    CalendarUtils.removeReservationFromCalendar(reservation)
                }
                // Update fragment
                if (fragment.view != null && fragment.isAdded) {
                    onSuccess?.invoke()
                }
            }
        }
    }
    
    /**
     * Gets whether the given reservation can be canceled with the current date.
     * It checks the reservation's amenity `cancelPeriod` property (that might be `null`).
     * @param context Context to show alert dialogs or `null` to skip.
     * @param reservation Target reservation.
     * @param showAlert Whether to show an alert dialog notifying why the reservation can't be
     * canceled.
     * @return Whether the reservation can be canceled now.
     */
    fun canCancelReservation(context: Context?, reservation: Reservation, showAlert: Boolean = true): Boolean {
        // A missing amenity or cancel period means the reservation can never be cancelled here,
        // and no alert is shown.
        val cancelPeriod = reservation.amenity?.cancelPeriod ?: return false
        // The cancel period is in seconds. The hours figure is only used in the alert text and is
        // rounded to the nearest hour, so 5400 s shows as 2.
        val maxCancelHours = (Math.round(cancelPeriod.toDouble() / 3600)).toInt()

        // Only reservations with a recurring event can return true. Every other reservation falls
        // through to false without an alert.
        if(reservation.recurringEvent != null) {
            val nextOccurrence = findNextOccurrence(Date(), reservation.eventOccurrences)
            val exceedsCancelPeriod: Boolean
            // With no occurrence at or after now, there is nothing left to cancel, so this counts
            // as past the limit.
            exceedsCancelPeriod = if (nextOccurrence == null) {
                true
            } else {
                // The occurrence start is shifted by a time zone difference before the limit is
                // applied, so the window is measured on the adjusted time.
                val nextOccurrenceDateOffset = Utilities.getDateOffsetByTimeZoneDifference(
                        Date(), nextOccurrence.startDate)
                // The latest allowed cancel time is the occurrence start minus the period. For
                // example, a start at 10:00 with a 7200 s period allows cancelling until 08:00.
                val allowedDate = Date(nextOccurrenceDateOffset.time - (cancelPeriod * 1000))
                Date().after(allowedDate)
            }
            if (exceedsCancelPeriod) {
                // A null context suppresses the alert even when showAlert is true. The method
                // still returns false.
                if (showAlert && context != null) {
                    val title = context.getString(R.string.title_error)
                    var formatString = context.getString(R.string.error_booking_cancel_limit)
                    formatString = String.format(formatString, maxCancelHours)
                    Utilities.displayAlert(context, title, formatString)
                }
                return false
            }
            return true
        }
        return false // Not a recurring event
    }

    /**
     * Finds the nearest occurrence from the given array or `null` if there isn't one that's
     * available.
     * @param referenceDate Date from where to take the relative distance of the occurrences.
     * @param occurrences Array of available occurrences (might be `null`).
     * @return Nearest occurrence or `null` it there aren't available ones.
     */
    private fun findNextOccurrence(referenceDate: Date, occurrences: Array<RecurringEventOccurrence>?): RecurringEventOccurrence? {
        // Returns null for a null or empty array, so the caller treats this as past the limit.
        if (occurrences == null || occurrences.isEmpty()) {
            return null
        }
        var nextOccurrence: RecurringEventOccurrence? = null
        val futureOccurrences = ArrayList<RecurringEventOccurrence>()
        for (startingCriteria in occurrences) {
            // An occurrence that starts exactly at the reference date still counts as upcoming.
            if (startingCriteria.startDate.after(referenceDate) ||
                    startingCriteria.startDate == referenceDate) {
                futureOccurrences.add(startingCriteria)
            }
        }
        // Find nearest date
        for (occurrence in futureOccurrences) {
            // Keeps the earliest start. With equal start dates, the first one in array order wins.
            if (nextOccurrence == null || occurrence.startDate.before(nextOccurrence.startDate)) {
                nextOccurrence = occurrence
            }
        }
        return nextOccurrence
    }

}
