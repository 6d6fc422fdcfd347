/*
 * Always succeeds, with a value that says whether the settings' current space id is among the
 * Secom space ids from the config repository. Both values are read again on each call, so the
 * result follows space changes.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.ConfigRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class IsSecomAvailableUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val configRepository: ConfigRepository
) : IsSecomAvailableUseCase {
    override suspend operator fun invoke(): Result<Boolean> =
        Result.Success(
            configRepository.getSecomAvailableSpaceIds()
                .contains(settingsRepository.currentSpaceId),
        )
}
