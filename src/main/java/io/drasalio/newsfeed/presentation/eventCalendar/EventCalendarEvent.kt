package io.drasalio.newsfeed.presentation.eventCalendar

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

/** What the event calendar's view model asks its fragment to do. */
sealed interface EventCalendarEvent : VmEvent {
    data class Error(val error: ErrorResult) : EventCalendarEvent
    data object NavigateBack : EventCalendarEvent
    data class NavigateToEventDetail(val postId: String) : EventCalendarEvent
}
