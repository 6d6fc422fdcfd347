package io.drasalio.newsfeed.presentation.post

import io.drasalio.core.domain.errors.getMessage
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.CoroutineScope

/**
 * Joins or leaves the given event and pushes the resulting state to the view model.
 */
internal class NewsfeedDetailFragmentViewModelChangeUserEventParticipantClosure2(
  private val event: PostEvent,
  private val viewModel: NewsfeedDetailFragmentViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Captured before the call so both the choice of join or leave and the success state use the
    // value from before the toggle; success stores its negation.
    val isUserParticipant = event.isUserParticipant

    val result = if (isUserParticipant) {
      viewModel.joinEventUseCase.leaveEvent(event.id)
    } else {
      viewModel.joinEventUseCase.joinEvent(event.id)
    }
    // Read after the suspending join or leave call returns, so it reflects any state changes made
    // while waiting.
    val state = viewModel.latestState()

    // On success the participant count is shifted by one before comparing it with capacity. With
    // capacity 10 and 9 participants, joining gives 10 <= 10, so the event is full. A null
    // capacity becomes Int.MAX_VALUE and is never reached.
    val eventState = when (result) {
      is Result.Error -> {
        // On failure the event is left unchanged, and only the action button is re-enabled with
        // loading cleared so the user can try again.
        viewModel.sendEvent(NewsfeedDetailEvent.ShowSnackbar(result.error.getMessage()))

        state.copy(
          actionButton = state.actionButton?.copy(
            isEnabled = true,
            isLoading = false,
          ),
        )
      }

      is Result.Success -> viewModel.updateActionButtonState(
        state,
        isUserParticipant = !isUserParticipant,
        canJoinEvents = viewModel.doesPermissionExist.invoke(
          DoesPermissionExistUseCase.Params("ae607ebf-1604-4349-8ea6-87ad53cbc9f2"),
        ),
        isInPast = !event.canJoin,
        isFull = (event.capacity ?: Int.MAX_VALUE) <=
          event.participants.size + (if (isUserParticipant) -1 else 1),
      ).copy(
        event = event.copy(
          isUserParticipant = !isUserParticipant,
        ),
      )
    }

    // The computed state goes through updateEventState first, and its result then replaces the
    // whole view model state.
    viewModel.updateEventState(eventState)
      .let { updatedState -> viewModel.updateState { updatedState } }
  }
}
