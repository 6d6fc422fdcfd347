/*
 * Loads a post's participants from the newsfeed repository, converts each entry to a view item and
 * checks membership against the user id held in settings. The two methods share no state, so a
 * caller passes the list from getParticipants into isUserParticipate.
 */
package io.drasalio.newsfeed.domain.usecase.participant

import io.drasalio.core.domain.model.toUIModel
import io.drasalio.core.presentation.model.participant.ParticipantViewItem
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.shared.common.infrastructure.model.mapToList
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetParticipantsUseCaseImpl(private val newsfeedRepository: NewsfeedRepository,
                                 private val settings: SettingsRepository
) : GetParticipantsUseCase {

    /**
     * An empty list yields false, and the settings id is read at call time rather than cached
     * here.
     */
    override suspend fun isUserParticipate(list: List<ParticipantViewItem>) =
            list.any { it.userId == settings.userId }

    // Maps the wrapped participants to view items for both success and error results
    override suspend fun getParticipants(postId: String) =
            when (val result = newsfeedRepository.getParticipants(postId)) {
                is Result.Success -> Result.Success(result.data.toDomain { it.toUIModel() })
                is Result.Error -> Result.Error(result.error, result.data?.toDomain { it.toUIModel() })
            }.mapToList()

}
