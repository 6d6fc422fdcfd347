/*
 * Actions for one event-list item: a press on its participation button, or a new Event to show.
 */
package io.drasalio.newsfeed.presentation.eventList

import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.shared.common.viewmodel.VmIntent

sealed interface EventListItemIntent : VmIntent {
    data object OnParticipationButtonPressed : EventListItemIntent

    data class OnEventChanged(val event: Event) : EventListItemIntent
}
