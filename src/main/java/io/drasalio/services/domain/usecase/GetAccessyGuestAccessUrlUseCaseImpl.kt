/*
 * Resolves a guest access URL for an event by reading the current space id from settings and
 * querying the repository within that space.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.data.AccessyRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetAccessyGuestAccessUrlUseCaseImpl(
    private val settings: SettingsRepository,
    private val accessyRepository: AccessyRepository,
) : GetAccessyGuestAccessUrlUseCase {
    
    override suspend operator fun invoke(params: GetAccessyGuestAccessUrlUseCase.Params): Result<String> {
        val spaceId = settings.currentSpaceId ?: return spaceIdNotFound()
        // A null answer from the repository is reported with the same SpaceIdNotFound error as a
        // missing space id.
        return accessyRepository.getGuestAccessUrl(spaceId, params.eventId) ?: spaceIdNotFound()
    }
    
    private fun spaceIdNotFound(): Result<String> =
        Result.Error(SpaceErrorResult.SpaceIdNotFound)
}
