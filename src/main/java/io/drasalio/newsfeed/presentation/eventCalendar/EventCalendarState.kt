/*
 * Holds the event calendar screen's UI state: the selected day, the days that have events, and the
 * events listed for the selected day.
 */
package io.drasalio.newsfeed.presentation.eventCalendar

import io.drasalio.core.extensions.format
import io.drasalio.core.extensions.now
import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.shared.common.viewmodel.VmState
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.datetime.LocalDate

data class EventCalendarState(
    val loading: Boolean = false,
    val isRefreshing: Boolean = false,
    val selectedDate: LocalDate = LocalDate.now(),
    val daysWithEvents: Set<LocalDate> = persistentSetOf(),
    val listedEvents: List<Event> = persistentListOf(),
) : VmState {
    val selectedDateText: String
        get() {
            // The formatter is rebuilt on every read. The pattern gives an abbreviated month name,
            // the day without a leading zero and a four-digit year, for example "Mar 5" followed
            // by the year.
            val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy")
            return selectedDate.format(formatter)
        }
}
