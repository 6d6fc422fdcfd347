/*
 * Loads an event's participants from the core repository and converts each one with toUIModel,
 * keeping the success or error outcome. The converted result then goes through mapToList to become
 * a list result.
 */
package io.drasalio.people.domain.usecase.lists

import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.domain.model.toUIModel
import io.drasalio.core.presentation.model.participant.ParticipantViewItem
import io.drasalio.shared.common.infrastructure.model.mapToList
import io.drasalio.shared.common.model.Result

class GetEventParticipantsUseCaseImpl(private val coreRepository: CoreRepository): GetEventParticipantsUseCase {

    override suspend fun invoke(params: GetEventParticipantsUseCase.Params): Result<List<ParticipantViewItem>> {
        val participantsResult = coreRepository.getParticipants(params.eventId)
        val wrapperResult = when (participantsResult) {
            is Result.Success -> {
                val wrapper = participantsResult.data.toDomain { it.toUIModel() }
                Result.Success(wrapper)
            }
            is Result.Error -> {
                // An error may still carry data, so the safe call converts it only when it is
                // present and passes it on with the original error.
                val wrapper = participantsResult.data?.toDomain { it.toUIModel() }
                Result.Error(participantsResult.error, wrapper)
            }
        }
        return wrapperResult.mapToList()
    }

}
