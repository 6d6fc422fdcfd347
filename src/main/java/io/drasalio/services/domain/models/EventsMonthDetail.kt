/*
 * Month view state holding the days that have events plus the events and bookings; every field
 * defaults to empty.
 */
package io.drasalio.services.domain.models

import kotlinx.datetime.LocalDate

data class EventsMonthDetail(
    val datesWithEvent: Set<LocalDate> = emptySet(),
    val events: List<MyEvent> = emptyList(),
    val bookings: List<BookedService> = emptyList()
)
