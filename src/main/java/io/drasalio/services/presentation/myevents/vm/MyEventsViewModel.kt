/*
 * A view model turns calendar intents into state by loading one month's detail through the use
 * case into monthDetail and then filtering its events and bookings down to the selected day.
 * Picking a date within the month only refilters the cached detail. Changing the month moves the
 * selected date and starts a new load. Each load cancels the one before it, so only the latest
 * request writes the result.
 */
package io.drasalio.services.presentation.myevents.vm

import androidx.lifecycle.viewModelScope
import io.drasalio.core.extensions.atStartOfDay
import io.drasalio.core.extensions.toMidnight
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.services.domain.models.EventsMonthDetail
import io.drasalio.services.domain.usecase.myevents.GetMonthDetailUseCase
import io.drasalio.shared.common.model.Result
import java.time.YearMonth
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus

internal class MyEventsViewModel(
    private val getMonthDetail: GetMonthDetailUseCase,
) : BaseIntentViewModel<MyEventsState, MyEventsIntent>(
    initialState = MyEventsState()
) {
    /**
     * Holds the last loaded month, so date selection can refilter without a new request.
     */
    private val monthDetail = MutableStateFlow(EventsMonthDetail())

    /**
     * Makes the first load happen once per view model, even if Appeared arrives again.
     */
    private var didAppear = false
    private var reloadJob: Job? = null

    override suspend fun applyIntent(intent: MyEventsIntent) {
        when (intent) {
            MyEventsIntent.Appeared -> onAppeared()
            MyEventsIntent.ClearError -> state = state.copy(error = null)
            is MyEventsIntent.MonthChanged -> onMonthChanged(intent.month, intent.year)
            is MyEventsIntent.DateSelected -> onDateSelected(intent.date)
            MyEventsIntent.Refresh -> onRefresh()
            MyEventsIntent.OnPreviousMonthClicked -> {
                // Only the month and year of the shifted date are passed on; onMonthChanged takes
                // the day from the current selection.
                val newDate = state.selectedDate.minus(1, DateTimeUnit.MONTH)
                onMonthChanged(newDate.monthNumber, newDate.year)
            }

            MyEventsIntent.OnNextMonthClicked -> {
                val newDate = state.selectedDate.plus(1, DateTimeUnit.MONTH)
                onMonthChanged(newDate.monthNumber, newDate.year)
            }
        }
    }

    private suspend fun onAppeared() {
        if (didAppear) return
        didAppear = true
        onRefresh()
    }

    private suspend fun onRefresh() {
        reloadCalendar()
    }

    private suspend fun onMonthChanged(month: Int, year: Int) {
        // Example: moving from January 31 to February 2023 gives daysInMonth 28, so the selection
        // becomes February 28.
        val daysInMonth = YearMonth.of(year, month).lengthOfMonth()
        val day = state.selectedDate.dayOfMonth
        // Clamp the selected day to the length of the new month
        onDateSelected(
            if (day > daysInMonth) LocalDate(year, month, daysInMonth)
            else LocalDate(year, month, day),
            updateData = false
        )
        // The date was set with updateData false because the cached detail still belongs to the
        // old month; this load refilters once new data arrives.
        reloadCalendar()
    }

    private suspend fun reloadCalendar() {
        // Cancelling stops an older month's response from overwriting a newer one when the user
        // pages quickly.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            state = state.copy(isLoading = true)
            // Reads selectedDate when the coroutine runs, so the request uses the month most
            // recently chosen.
            when (val result = getMonthDetail(
                GetMonthDetailUseCase.Params(state.selectedDate, true)
            )) {
                is Result.Success -> {
                    monthDetail.value = result.data
                    updateWithDetail()
                }

                is Result.Error -> state = state.copy(error = result.error)
            }
            state = state.copy(isLoading = false)
        }
    }

    /**
     * Callers pass false when the cached detail does not cover the new date yet.
     */
    private fun onDateSelected(date: LocalDate, updateData: Boolean = true) {
        state = state.copy(selectedDate = date)
        if (updateData) updateWithDetail()
    }

    private fun updateWithDetail() {
        val detail = monthDetail.value
        val selectedDate = state.selectedDate.atStartOfDay()
        val currentState = state
        val datesWithEvent = detail.datesWithEvent.toImmutableSet()

        // An entry is shown when the selected day lies between its start day and the day of its last second
        state = 
            currentState.copy(
                daysWithEvents = datesWithEvent,
                events = detail.events.filter {
                    // Example: an entry from day 5 at 10:00 to day 6 at 00:00 has day 5 as its
                    // last day, so it is not listed on day 6.
                    it.startAt.toMidnight() <= selectedDate && selectedDate <= it.endAt.minus(
                        1.toDuration(DurationUnit.SECONDS)
                    ).toMidnight()
                }.toImmutableList(),
                bookings = detail.bookings.filter {
                    // Bookings without a start or an end are never shown.
                    val start = it.start?.toMidnight() ?: return@filter false
                    val end = it.end?.minus(
                        1.toDuration(DurationUnit.SECONDS)
                    )?.toMidnight() ?: return@filter false
                    start <= selectedDate && selectedDate <= end
                }.toImmutableList()
            )
        
    }
}
