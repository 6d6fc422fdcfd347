/*
 * Defines the events that the event list sends: opening a post's detail, opening the calendar,
 * going back, or reporting an ErrorResult.
 */
package io.drasalio.newsfeed.presentation.eventList

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface EventListEvent : VmEvent {
    data class NavigateToEventDetail(val postId: String) : EventListEvent
    data object NavigateToEventCalendar : EventListEvent
    data class Error(val error: ErrorResult) : EventListEvent
    data object NavigateBack : EventListEvent
}
