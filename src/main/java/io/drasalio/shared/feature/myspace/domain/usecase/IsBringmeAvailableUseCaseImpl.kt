/*
 * Always succeeds, with a value that says whether the settings' current space id is among the
 * Bringme space ids from the config repository. Both values are read again on each call, so the
 * result follows space changes.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.ConfigRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class IsBringmeAvailableUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val configRepository: ConfigRepository
) : IsBringmeAvailableUseCase {
    override suspend fun invoke(): Result<Boolean> =
        Result.Success(
            configRepository.getBringmeAvailableSpaceIds()
                .contains(settingsRepository.currentSpaceId),
        )
}
