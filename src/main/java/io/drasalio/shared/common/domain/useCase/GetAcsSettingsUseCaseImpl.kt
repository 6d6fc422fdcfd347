/*
 * Fetches AcsSpaceSettings for whichever space settings marks as current, delegating the lookup to
 * CoreRepository.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.domain.model.AcsSpaceSettings
import io.drasalio.shared.common.domain.repository.CoreRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetAcsSettingsUseCaseImpl(
    private val coreRepository: CoreRepository,
    private val settings: SettingsRepository
) : GetAcsSettingsUseCase {
    override suspend fun invoke(): Result<AcsSpaceSettings> {
        // With no current space ID the repository is never called; the caller gets a
        // SpaceIdNotFound error carrying no data.
        val currentSpaceId = settings.currentSpaceId ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        // The repository's Result, success or error, is passed through unchanged.
        return coreRepository.getAcsSpaceSettings(currentSpaceId)
    }
}
