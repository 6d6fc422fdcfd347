/*
 * Reads the current space id from settings and asks the space repository for that space's
 * settings, exposing only the payments flag.
 */
package io.drasalio.shared.feature.profile.domain.usecase

import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetPaymentsAvailableUseCaseImpl(
    private val spaceRepository: SpaceRepository,
    private val settingsRepository: SettingsRepository
) : GetPaymentsAvailableUseCase {

    override suspend operator fun invoke(): Result<Boolean> {
        val currentSpaceId = settingsRepository.currentSpaceId

        // With no selected space, the call ends with SpaceIdNotFound before any repository call.
        currentSpaceId ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        return when (val result = spaceRepository.getSpaceSettings(currentSpaceId)) {
            is Result.Success -> Result.Success(result.data.isPaymentsOn)

            is Result.Error -> {
                // The error is passed on with the payments flag from any data the failed result
                // still carries, or null when it carries none.
                return Result.Error(result.error, result.data?.isPaymentsOn)
            }
        }
    }
}
