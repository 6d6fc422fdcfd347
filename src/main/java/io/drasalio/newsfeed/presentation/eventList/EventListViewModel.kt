/*
 * Drives the event list screen, where three TotalCountPager instances each page events from an
 * EventPagingSource over a different window: from now on, the rest of this month, and all of next
 * month. Handling OnAppeared puts their flows into the state and collects each total count into
 * its own state field. Other intents change the selected timeframe, emit one-off navigation or
 * error events, or invalidate the pager of the selected timeframe.
 */
package io.drasalio.newsfeed.presentation.eventList

import io.drasalio.core.extensions.isLeapYear
import io.drasalio.core.extensions.now
import io.drasalio.core.presentation.paging.TotalCountPager
import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.newsfeed.domain.paging.EventPagingSource
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class EventListViewModel() : BaseIntentViewModel<EventListState, EventListIntent, EventListEvent>(
    initialState = EventListState()
), KoinComponent {

    /**
     * A null end makes the window open-ended, starting at the moment the block runs.
     */
    private val allEventsPager = TotalCountPager<Event> {
        val start = LocalDateTime.now().toInstant(TimeZone.currentSystemDefault())
        get<EventPagingSource> { parametersOf(start, null) }
    }
    private val thisMonthPager = TotalCountPager<Event> {
        val now = LocalDateTime.now()
        val start = now
        // Ends at 23:59:59 on the last day of the current month; the leap-year flag only matters
        // for February, where it gives 29 days instead of 28.
        val end = LocalDateTime(
            year = now.year,
            month = now.month,
            dayOfMonth = now.month.length(now.isLeapYear()),
            hour = 23,
            minute = 59,
            second = 59
        )
        get<EventPagingSource> {
            parametersOf(
                start.toInstant(TimeZone.currentSystemDefault()),
                end.toInstant(TimeZone.currentSystemDefault())
            )
        }
    }
    private val nextMonthPager = TotalCountPager<Event> {
        // Adding a month carries December into January of the following year; only the year and
        // month of the result are used.
        val date = LocalDate.now().plus(1, DateTimeUnit.MONTH)
        val start = LocalDateTime(
            year = date.year,
            month = date.month,
            dayOfMonth = 1,
            hour = 0,
            minute = 0,
            second = 0
        )
        // Example: run in March, start is the 1st of April at 00:00:00 and end is the 30th at
        // 23:59:59, both converted to instants in the system time zone.
        val end = LocalDateTime(
            year = start.year,
            month = start.month,
            dayOfMonth = start.month.length(start.isLeapYear()),
            hour = 23,
            minute = 59,
            second = 59
        )
        get<EventPagingSource> {
            parametersOf(
                start.toInstant(TimeZone.currentSystemDefault()),
                end.toInstant(TimeZone.currentSystemDefault())
            )
        }
    }

    /**
     * Intents that change state go through update, while navigation and errors are emitted on
     * _events instead of being kept in state.
     */
    override suspend fun applyIntent(intent: EventListIntent) = when (intent) {
        EventListIntent.OnAppeared -> initialize()
        is EventListIntent.OnItemError -> _events.emit(EventListEvent.Error(intent.error))
        is EventListIntent.OnTimeframeChanged -> update { copy(selectedTimeframe = intent.eventTimeframe) }
        is EventListIntent.OnEventItemPressed -> _events.emit(EventListEvent.NavigateToEventDetail(intent.postId))
        EventListIntent.OnBackPressed -> _events.emit(EventListEvent.NavigateBack)
        EventListIntent.OnOpenCalendarPressed -> _events.emit(EventListEvent.NavigateToEventCalendar)
        EventListIntent.OnInvalidateFeed -> invalidateFeed()
    }

    private fun initialize() {
        update {
            copy(
                allEventsFlow = allEventsPager.flow,
                thisMonthEventsFlow = thisMonthPager.flow,
                nextMonthEventsFlow = nextMonthPager.flow
            )
        }

        // With collectLatest, each newly emitted count overwrites the stored one.
        viewModelScope.launch {
            allEventsPager.totalCount.collectLatest { count ->
                update { copy(allEventsCount = count) }
            }
        }

        viewModelScope.launch {
            thisMonthPager.totalCount.collectLatest { count ->
                update { copy(thisMonthEventsCount = count) }
            }
        }

        viewModelScope.launch {
            nextMonthPager.totalCount.collectLatest { count ->
                update { copy(nextMonthEventsCount = count) }
            }
        }
    }

    /**
     * Only the pager of the currently selected timeframe is invalidated; the other two keep their
     * loaded pages and counts.
     */
    private fun invalidateFeed() {
        val state = state.value
        when (state.selectedTimeframe) {
            EventTimeframe.ALL -> allEventsPager.invalidate()
            EventTimeframe.THIS_MONTH -> thisMonthPager.invalidate()
            EventTimeframe.NEXT_MONTH -> nextMonthPager.invalidate()
        }
    }
}
