/*
 * Looks up the full data of the space whose id is stored in settings as the current one,
 * delegating the fetch to the space repository.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.SpaceData
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetCurrentSpaceDataUseCaseImpl(
    private val settings: SettingsRepository,
    private val spaceRepository: SpaceRepository,
) : GetCurrentSpaceDataUseCase {
    /**
     * A missing current space id yields SpaceIdNotFound; otherwise the repository's result is
     * returned as is, error or success.
     */
    override suspend fun invoke(): Result<SpaceData> = settings.currentSpaceId
        ?.let { spaceRepository.getSpace(it) }
        ?: Result.Error(SpaceErrorResult.SpaceIdNotFound)
}
