/*
 * Turns a pair of bookings and events into a composable call to MyEventsList. The two click
 * callbacks are held in the instance and passed on unchanged, while the list data arrives with
 * each invocation.
 */
package io.drasalio.services.presentation.myevents.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.drasalio.services.domain.models.BookedService
import io.drasalio.services.domain.models.MyEvent

import kotlinx.collections.immutable.ImmutableList

internal class MyEventsScreenMyEventsScreenClosure2x6x1(
    private val onBookingClick: (String) -> Unit,
    private val onEventClick: (String, String) -> Unit,
) : @Composable (Pair<ImmutableList<BookedService>, ImmutableList<MyEvent>>) -> Unit {

    @Composable
    override fun invoke(data: Pair<ImmutableList<BookedService>, ImmutableList<MyEvent>>) {
        // The pair's order matters: its first element goes to bookedServices and its second to
        // myEvents, and the list always fills the available width.
        MyEventsList(
            bookedServices = data.first,
            myEvents = data.second,
            onBookingClick = onBookingClick,
            onEventClick = onEventClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
