/*
 * Bounds the sheet's date picker to the same inclusive window as BookingDateRange: today's
 * timestamp through daysAdvance days of milliseconds after it.
 */
package io.drasalio.services.presentation.bookamenity

import androidx.compose.material3.SelectableDates

internal class BookingDateRangeSheet(private val state: BookAmenityState) : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        return utcTimeMillis >= state.todayTimestamp &&
                utcTimeMillis <= state.todayTimestamp + state.daysAdvance * 24 * 60 * 60 * 1000L
    }
}
