/*
 * Allows picking dates from today's timestamp to daysAdvance days later, both ends inclusive. With
 * daysAdvance 2, the limit is today plus 172800000 ms.
 */
package io.drasalio.services.presentation.bookamenity

import androidx.compose.material3.SelectableDates

internal class BookingDateRange(private val state: BookAmenityState) : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long) =
        utcTimeMillis >= state.todayTimestamp &&
        utcTimeMillis <= state.todayTimestamp + state.daysAdvance * 24 * 60 * 60 * 1000L
}
