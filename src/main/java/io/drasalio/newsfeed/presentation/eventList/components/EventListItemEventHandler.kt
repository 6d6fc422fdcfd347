/*
 * Routes one list item event to its callback: an Error passes its ErrorResult to onError, and a
 * participation change calls onParticipationChanged.
 */
package io.drasalio.newsfeed.presentation.eventList.components

import io.drasalio.newsfeed.presentation.eventList.EventListItemEvent
import io.drasalio.shared.common.model.ErrorResult

internal suspend fun handleEventListItemEvent(
  event: EventListItemEvent,
  onError: (ErrorResult) -> Unit,
  onParticipationChanged: () -> Unit,
) {
  when (event) {
    is EventListItemEvent.Error -> onError(event.error)
    EventListItemEvent.OnParticipationChanged -> onParticipationChanged()
  }
}
