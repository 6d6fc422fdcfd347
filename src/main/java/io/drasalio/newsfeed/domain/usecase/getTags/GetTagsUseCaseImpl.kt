/*
 * Loads tags for the space whose id is stored in settings, hands the fetch to the newsfeed
 * repository and passes its Result through unchanged.
 */
package io.drasalio.newsfeed.domain.usecase.getTags

import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.domain.model.Tag
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetTagsUseCaseImpl(
    private val repo: NewsfeedRepository,
    private val settings: SettingsRepository,
) : GetTagsUseCase {

    override suspend fun invoke(): Result<List<Tag>> {
        // If settings holds no space id, an error is returned before the repository is called.
        val spaceId = settings.currentSpaceId
            ?:return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        return repo.getTags(spaceId)

    }
}
