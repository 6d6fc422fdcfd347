/*
 * Resolves the current space id from settings, asks the repository for that space's entrances, and
 * reduces the list to its first item.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.infrastructure.error.OtherErrorResult
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.SpaceEntranceDto
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class GetCurrentSpaceEntranceUseCaseImpl(
    private val spaceRepository: SpaceRepository,
    private val settings: SettingsRepository,
) : GetCurrentSpaceEntranceUseCase {
    override suspend fun invoke(): Result<SpaceEntranceDto> {
        // With no stored space id the repository is never called.
        val currentSpaceId = settings.currentSpaceId ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)
        // A repository error is rebuilt as a new Result.Error with the same error, which lets it
        // fit the narrower SpaceEntranceDto result type.
        return when (val entrancesResult = spaceRepository.getMySpaceEntrances(spaceId = currentSpaceId)) {
            is Result.Success -> {
                // Only the first entrance is used; an empty list gives NoResultSpaceEntrance
                // rather than success.
                entrancesResult.data.items.firstOrNull()?.let { Result.Success(it) }
                    ?: Result.Error(OtherErrorResult.NoResultSpaceEntrance)
            }

            is Result.Error -> Result.Error(entrancesResult.error)
        }
    }
}
