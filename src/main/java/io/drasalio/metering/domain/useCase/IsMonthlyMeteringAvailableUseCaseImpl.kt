/*
 * Answers the availability check by testing whether the current space id from settings appears
 * among the space ids that the config repository lists.
 */
package io.drasalio.metering.domain.useCase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.ConfigRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

/**
 * Whether monthly metering is available for the current space
 */
class IsMonthlyMeteringAvailableUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val configRepository: ConfigRepository
) : IsMonthlyMeteringAvailableUseCase {

    /**
     * Always returns Success, so a current space id missing from the list yields false rather than
     * an error.
     */
    override suspend fun invoke(): Result<Boolean> =
        configRepository.getMonthlyMeteringAvailableSpaceIds().let { spaceIds ->
            Result.Success(spaceIds.contains(settingsRepository.currentSpaceId))
        }
}
