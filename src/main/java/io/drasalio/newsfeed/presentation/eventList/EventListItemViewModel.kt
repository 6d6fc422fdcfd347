/*
 * Drives one event row in a list, turning intents into state updates and one-off events. A
 * participation press toggles between joining and leaving based on the current event's flag, and
 * sets a loading flag first. On success the loading flag stays set and OnParticipationChanged is
 * emitted. The flag is cleared when a later OnEventChanged delivers the refreshed event, or on
 * failure together with an Error event.
 */
package io.drasalio.newsfeed.presentation.eventList

import io.drasalio.newsfeed.domain.usecase.joinEvent.JoinEventUseCase
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel

class EventListItemViewModel(
    private val joinEventUseCase: JoinEventUseCase,
    private val doesPermissionExist: DoesPermissionExistUseCase
) : BaseIntentViewModel<EventListItemState, EventListItemIntent, EventListItemEvent>(
    EventListItemState()
) {

    override suspend fun applyIntent(intent: EventListItemIntent) {
        when(intent) {
            is EventListItemIntent.OnEventChanged -> update {
                // Receiving a new event always clears loading, which ends any pending join or
                // leave.
                it.copy(event = intent.event, participationLoading = false)
            }
            EventListItemIntent.OnParticipationButtonPressed -> {
                // If no event has been loaded yet, the press is ignored.
                state.value.event?.apply {
                    // if the user is already participating
                    if (isParticipating) leaveEvent(eventId) else joinEvent(eventId)
                }
            }
        }
    }

    private suspend fun joinEvent(eventId: String) {
        update { it.copy(participationLoading = true) }
        // joining is only allowed when the user holds this permission
        val canJoinEvent = doesPermissionExist(DoesPermissionExistUseCase.Params("ae607ebf-1604-4349-8ea6-87ad53cbc9f2"))
        // A missing permission only clears loading and emits no error event.
        if (!canJoinEvent) {
            update { it.copy(participationLoading = false) }
            return
        }

        when (val result = joinEventUseCase.joinEvent(eventId)) {
            is Result.Success -> _events.emit(EventListItemEvent.OnParticipationChanged)
            is Result.Error -> {
                update { it.copy(participationLoading = false) }
                _events.emit(EventListItemEvent.Error(result.error))
            }
        }
    }

    /**
     * Unlike joining, leaving has no permission check.
     */
    private suspend fun leaveEvent(eventId: String) {
        update { it.copy(participationLoading = true) }
        when (val result = joinEventUseCase.leaveEvent(eventId)) {
            is Result.Success -> _events.emit(EventListItemEvent.OnParticipationChanged)
            is Result.Error -> {
                update { it.copy(participationLoading = false) }
                _events.emit(EventListItemEvent.Error(result.error))
            }
        }
    }


}
