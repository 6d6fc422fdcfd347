/*
 * Holds the event list screen's UI state: a loading flag, the chosen timeframe, and, for each of
 * the three timeframes, a paged event stream and an optional count.
 */
package io.drasalio.newsfeed.presentation.eventList

import androidx.paging.PagingData
import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.shared.common.viewmodel.VmState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class EventListState(
    val loading: Boolean = false,
    val selectedTimeframe: EventTimeframe = EventTimeframe.ALL,

    val allEventsFlow: Flow<PagingData<Event>> = emptyFlow(),
    val thisMonthEventsFlow: Flow<PagingData<Event>> = emptyFlow(),
    val nextMonthEventsFlow: Flow<PagingData<Event>> = emptyFlow(),

    val allEventsCount: Int? = null,
    val thisMonthEventsCount: Int? = null,
    val nextMonthEventsCount: Int? = null,
) : VmState
