/*
 * Turns the voters of one poll answer into participant view items. The poll is loaded by its id,
 * the answer matching the given answer id is picked, and each of its votes becomes one item.
 * Success stays success and error stays error, with any attached data mapped the same way.
 */
package io.drasalio.people.domain.usecase.lists

import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.presentation.model.participant.ParticipantViewItem
import io.drasalio.shared.common.model.Result

class GetPollVotersUseCaseImpl(
    private val coreRepository: CoreRepository,
) : GetPollVotersUseCase {
    /**
     * Both branches map votes identically, so a change to how a vote becomes an item must be made
     * in both.
     */
    override suspend operator fun invoke(
        params: GetPollVotersUseCase.Params
    ): Result<List<ParticipantViewItem>> =
        when (val result = coreRepository.getPollVoters(params.pollId)) {
            is Result.Error -> Result.Error(
                error = result.error,
                // Without response data the error carries no voter list at all
                data = result.data?.let { data ->
                    data.answers.items.find { it.answerId == params.answerId }?.votes?.items?.map {
                        ParticipantViewItem(
                            userId = it.userId,
                            firstName = it.author.firstName,
                            lastName = it.author.lastName,
                            avatarUrl = it.author.avatarUrl.orEmpty()
                        )
                    } ?: listOf()
                }
            )
            is Result.Success -> Result.Success(
                data = result.data.answers.items.find { it.answerId == params.answerId }?.votes?.items?.map {
                    ParticipantViewItem(
                        userId = it.userId,
                        firstName = it.author.firstName,
                        lastName = it.author.lastName,
                        avatarUrl = it.author.avatarUrl.orEmpty()
                    )
                } ?: listOf()
            )
        }
}
