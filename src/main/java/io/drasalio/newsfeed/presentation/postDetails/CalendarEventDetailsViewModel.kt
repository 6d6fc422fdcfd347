/*
 * Handles details-screen intents against a state that starts as an empty
 * CalendarEventDetailsState. OnAppeared fetches the event for the id given at construction through
 * GetCalendarEventUseCase. On success it copies the dates, title and description into state, and
 * on failure it stores the error. DismissError sets error back to null.
 */
package io.drasalio.newsfeed.presentation.postDetails

import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.newsfeed.domain.usecase.getCalendarEvent.GetCalendarEventUseCase
import io.drasalio.shared.common.model.Result

class CalendarEventDetailsViewModel(
    private val calendarEventId: String,
    private val getCalendarEventUseCase: GetCalendarEventUseCase,
) : BaseIntentViewModel<CalendarEventDetailsState, CalendarEventDetailsIntent>(
        initialState = CalendarEventDetailsState(),
    ) {
    override suspend fun applyIntent(intent: CalendarEventDetailsIntent) {
        when (intent) {
            CalendarEventDetailsIntent.OnAppeared -> getCalendarEvent()
            CalendarEventDetailsIntent.DismissError -> updateState { copy(error = null) }
        }
    }

    private suspend fun getCalendarEvent() {
        // Each OnAppeared starts a fresh fetch. A success does not clear an earlier error; only
        // DismissError does.
        when (val result = getCalendarEventUseCase(calendarEventId)) {
            is Result.Success -> {
                val calendarEventViewItem = result.data
                updateState {
                    copy(
                        dateStart = calendarEventViewItem.dateStart,
                        dateEnd = calendarEventViewItem.dateEnd,
                        title = calendarEventViewItem.title,
                        description = calendarEventViewItem.description
                    )
                }
            }
            is Result.Error -> {
                updateState { copy(error = result.error) }
            }
        }
    }
}
