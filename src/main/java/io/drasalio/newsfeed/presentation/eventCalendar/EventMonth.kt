/*
 * Pairs the set of dates that have events with the event list; both default to empty.
 */
package io.drasalio.newsfeed.presentation.eventCalendar

import io.drasalio.newsfeed.domain.model.Event
import kotlinx.datetime.LocalDate

internal data class EventMonth(
    val datesWithEvents: Set<LocalDate> = emptySet(),
    val events: List<Event> = emptyList(),
)
