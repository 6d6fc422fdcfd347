/*
 * Decides availability by waiting for initialization, then checking whether the current space id
 * is in the configured list of Intercom-enabled spaces. It only ever returns success.
 */
package io.drasalio.intercom.domain.usecase

import io.drasalio.intercom.domain.controller.IntercomController
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.ConfigRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class IsIntercomAvailableUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val intercomController: IntercomController,
    private val configRepository: ConfigRepository
) : IsIntercomAvailableUseCase {
    override suspend fun invoke(): Result<Boolean> {
        // Suspends until initialization completes, so callers wait here instead of racing the SDK
        // setup.
        intercomController.awaitInitialized()
        val intercomAvailableSpaceIds = configRepository.getIntercomAvailableSpaceIds()
        return Result.Success(
            intercomAvailableSpaceIds.contains(settingsRepository.currentSpaceId)
        )
    }
}
