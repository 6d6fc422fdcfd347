/*
 * Drives a month-view event calendar. Screen intents are routed through applyIntent to loaders
 * that fetch a month's events through the use case, cache them per year-month, and publish the
 * selected date, the marked days and the day's events into state. Loading a month also starts
 * background preloads of its two neighbouring months, tracked in monthLoadJobs so that a month
 * already loading is not launched again. Month changes record displayedMonth first and write their
 * results only if it still matches after loading. Refresh clears the cache and cancels preloads
 * before reloading.
 */
package io.drasalio.newsfeed.presentation.eventCalendar

import io.drasalio.core.extensions.now
import io.drasalio.newsfeed.domain.usecase.events.GetEventsForMonthUseCase
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import java.time.Month
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import org.koin.core.component.KoinComponent

class EventCalendarViewModel(
    private val getEventsForMonth: GetEventsForMonthUseCase
): BaseIntentViewModel<EventCalendarState, EventCalendarIntent, EventCalendarEvent>(initialState = EventCalendarState()), KoinComponent {

    /**
     * Set by each onMonthChanged call and checked again after its suspending load, so a newer
     * month change is not overwritten by an older one finishing later.
     */
    @Volatile
    private var displayedMonth: YearMonth? = null
    /**
     * Holds only successful loads, so a month that failed is fetched again the next time it is
     * requested.
     */
    private val eventsByYearMonth = mutableMapOf<YearMonth, EventMonth>()
    /**
     * Entries remove themselves when their job completes, including on cancellation.
     */
    private val monthLoadJobs = mutableMapOf<YearMonth, Job>()

    override suspend fun applyIntent(intent: EventCalendarIntent) {
        when (intent) {
            EventCalendarIntent.OnAppeared -> initialize()
            is EventCalendarIntent.OnDateSelected -> onDateSelected(intent.date)
            is EventCalendarIntent.OnMonthChanged -> onMonthChanged(intent.month, intent.year)
            EventCalendarIntent.OnPreviousMonthClicked -> {
                // Only the month and year of the result are used, because onMonthChanged picks the
                // day itself. For example, a selected date of 2024-01-15 passes 12 and 2023.
                val currentMonth = state.value.selectedDate.minus(1, DateTimeUnit.MONTH)
                onMonthChanged(currentMonth.monthNumber, currentMonth.year)
            }
            EventCalendarIntent.OnNextMonthClicked -> {
                val currentMonth = state.value.selectedDate.plus(1, DateTimeUnit.MONTH)
                onMonthChanged(currentMonth.monthNumber, currentMonth.year)
            }
            EventCalendarIntent.OnRefresh -> onRefresh()
            EventCalendarIntent.OnBackPressed -> _events.emit(EventCalendarEvent.NavigateBack)
            is EventCalendarIntent.OnItemError -> _events.emit(EventCalendarEvent.Error(intent.error))
            is EventCalendarIntent.OnEventItemPressed -> _events.emit(EventCalendarEvent.NavigateToEventDetail(intent.postId))
        }
    }

    private suspend fun initialize() {
        val today = LocalDate.now()
        loadInitialData(today)
    }

    private suspend fun loadInitialData(currentDate: LocalDate) {
        update {
            it.copy(loading = true)
        }

        val currentYearMonth = YearMonth(currentDate.year, currentDate.month)
        // The neighbouring months are launched before the current month's suspending load, so all
        // three fetches can overlap.
        loadAdjacentMonthsAsync(currentYearMonth)
        loadEventsForMonth(currentYearMonth)

        update {
            // Falls back to no marked days when the current month failed to load.
            val datesWithEvents = eventsByYearMonth[currentYearMonth]?.datesWithEvents ?: emptySet()

            it.copy(
                loading = false,
                daysWithEvents = datesWithEvents
            )
        }
    }

    private suspend fun loadEventsForMonth(yearMonth: YearMonth) {
        // On a cache hit, returns without touching state.
        if (eventsByYearMonth.containsKey(yearMonth)) return

        val result = getEventsForMonth.invoke(GetEventsForMonthUseCase.Params(yearMonth.year, yearMonth.month.value))

        if (result is Result.Success) {
            val eventsInMonth = result.data
            // Event days are taken in the system time zone. The filter in onDateSelected must use
            // the same zone, or events near midnight would land on different days.
            val datesWithEvents = eventsInMonth.map { it.startAt.toLocalDateTime(TimeZone.currentSystemDefault()).date }.toSet()

            eventsByYearMonth[yearMonth] = EventMonth(datesWithEvents, eventsInMonth)
        }
        // Errors are not cached; they reach the screen as a one-off event.
        if (result is Result.Error) {
            _events.emit(EventCalendarEvent.Error(result.error))
        }
    }

    private fun loadEventsForMonthAsync(yearMonth: YearMonth) {

        if (eventsByYearMonth.containsKey(yearMonth)) return

        // Skips a month whose preload is still in flight.
        if (monthLoadJobs.containsKey(yearMonth)) return

        val job = viewModelScope.launch {
            loadEventsForMonth(yearMonth)
        }

        monthLoadJobs[yearMonth] = job
        // After completion, only the cache check stops a relaunch, so a failed preload can be
        // retried.
        job.invokeOnCompletion { monthLoadJobs.remove(yearMonth) }
    }

    private suspend fun onRefresh() {
        // Clear the cache
        eventsByYearMonth.clear()

        // Cancel all asynchronous loading jobs
        monthLoadJobs.values.forEach { it.cancel() }
        // Empties the map straight away instead of waiting for the cancelled jobs' completion
        // handlers.
        monthLoadJobs.clear()

        // Reloads around the selected date rather than today, so the user stays on the month they
        // were viewing.
        loadInitialData(currentDate = state.value.selectedDate)

        // loadInitialData does not touch listedEvents, so the day's list is rebuilt here from the
        // refreshed cache.
        onDateSelected(date = state.value.selectedDate)
    }

    private fun isLeapYear(year: Int): Boolean {
        // Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0
    }

    // Handle monthly changes asynchronously
    private suspend fun onMonthChanged(month: Int, year: Int) {
        // Update displayed month immediately
        displayedMonth = YearMonth(year, Month.of(month))

        // Update state to show the month is changing
        update {
            it.copy(
                loading = true
            )
        }

        val newMonth = YearMonth(year, Month.of(month))

        // Get the number of days in the month
        val daysInMonth = Month.of(month).length(isLeapYear(year))

        // If the current day is beyond the day in new month, change to the last day in new month
        val newDate = if (state.value.selectedDate.dayOfMonth > daysInMonth) {
            LocalDate(year, month, daysInMonth)
        } else {

            LocalDate(year, month, state.value.selectedDate.dayOfMonth)
        }

        // Shows the new date at once, listing events from the cache if the month is already there,
        // or an empty list otherwise.
        onDateSelected(date = newDate)

        // Preload adjacent months asynchronously
        loadAdjacentMonthsAsync(newMonth)

        // Load data for newMonth
        val currentJob = monthLoadJobs[newMonth]

        // Joins a running preload instead of fetching the same month a second time. A finished job
        // has already left the map, so that case goes to loadEventsForMonth and hits the cache.
        if (currentJob != null && currentJob.isActive) {
            // If tasks load newMonth are running, wait for it to complete
            currentJob.join()
        } else {
            loadEventsForMonth(newMonth)
        }

        // Make sure the month hasn't changed while loading
        if (displayedMonth == newMonth) {
            // If the user moved on meanwhile, the later call owns the loading flag and the marked
            // days.
            update {
                val datesWithEvents = eventsByYearMonth[newMonth]?.datesWithEvents ?: emptySet()

                it.copy(
                    loading = false,
                    daysWithEvents = datesWithEvents
                )
            }

            // Called again so the list is built now that the month is cached.
            onDateSelected(date = newDate)
        }
    }

    private fun loadAdjacentMonthsAsync(yearMonth: YearMonth) {
        // Preload the previous month
        val previousMonth = if (yearMonth.month == Month.JANUARY) {
            YearMonth(yearMonth.year - 1, Month.DECEMBER)
        } else {
            YearMonth(yearMonth.year, yearMonth.month.minus(1))
        }

        // Preload the next month
        val nextMonth = if (yearMonth.month == Month.DECEMBER) {
            YearMonth(yearMonth.year + 1, Month.JANUARY)
        } else {
            YearMonth(yearMonth.year, yearMonth.month.plus(1))
        }

        loadEventsForMonthAsync(previousMonth)
        loadEventsForMonthAsync(nextMonth)
    }

    /**
     * Leaves listedEvents empty when the date's month is not cached, which is why callers invoke
     * this again after a load.
     */
    private fun onDateSelected(date: LocalDate) {
        update {
            it.copy(
                selectedDate = date
            )
        }

        val yearMonth = YearMonth(date.year, date.month)

        update {
            // Get the list of events of the selected date
            val eventsList = eventsByYearMonth[yearMonth]?.events?.filter { event ->
                event.startAt.toLocalDateTime(TimeZone.currentSystemDefault()).date == date
            } ?: emptyList()

            it.copy(
                listedEvents = eventsList
            )
        }
    }
}
