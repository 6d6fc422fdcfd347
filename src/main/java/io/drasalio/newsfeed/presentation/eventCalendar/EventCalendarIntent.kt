package io.drasalio.newsfeed.presentation.eventCalendar

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmIntent
import kotlinx.datetime.LocalDate

/** What the event calendar screen tells its view model. */
sealed interface EventCalendarIntent : VmIntent {
    data object OnAppeared : EventCalendarIntent
    data class OnDateSelected(val date: LocalDate) : EventCalendarIntent
    /** The calendar shows another month; [month] is 1 to 12. */
    data class OnMonthChanged(val year: Int, val month: Int) : EventCalendarIntent
    data object OnPreviousMonthClicked : EventCalendarIntent
    data object OnNextMonthClicked : EventCalendarIntent
    data object OnRefresh : EventCalendarIntent
    data object OnBackPressed : EventCalendarIntent
    data class OnItemError(val error: ErrorResult) : EventCalendarIntent
    data class OnEventItemPressed(val postId: String) : EventCalendarIntent
}
