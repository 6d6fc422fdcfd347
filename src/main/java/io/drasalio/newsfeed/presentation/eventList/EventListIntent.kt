/*
 * Actions that the event list view model receives through the shared VmIntent contract: the screen
 * appearing, going back, tapping an item by post id, item errors, opening the calendar, changing
 * the timeframe, and invalidating the feed.
 */
package io.drasalio.newsfeed.presentation.eventList

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmIntent

sealed interface EventListIntent : VmIntent {

    data object OnAppeared : EventListIntent

    data object OnBackPressed : EventListIntent

    data class OnEventItemPressed(
        val postId: String
    ) : EventListIntent

    data class OnItemError(
        val error: ErrorResult
    ) : EventListIntent

    data object OnOpenCalendarPressed : EventListIntent

    data class OnTimeframeChanged(
        val eventTimeframe: EventTimeframe
    ) : EventListIntent

    data object OnInvalidateFeed : EventListIntent
}
