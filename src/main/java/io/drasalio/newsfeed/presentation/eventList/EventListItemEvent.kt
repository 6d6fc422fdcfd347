/*
 * Events that one event-list item reports upward: an error result, or a signal that participation
 * changed.
 */
package io.drasalio.newsfeed.presentation.eventList

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface EventListItemEvent : VmEvent {
    data class Error(
        val error: ErrorResult,
    ) : EventListItemEvent

    data object OnParticipationChanged : EventListItemEvent
}
