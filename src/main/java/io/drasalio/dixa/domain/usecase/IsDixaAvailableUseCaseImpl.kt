/*
 * Reports whether the current space is one of the space ids the config lists for the client, after
 * the controller has been awaited.
 */
package io.drasalio.dixa.domain.usecase

import io.drasalio.dixa.domain.controller.DixaController
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.ConfigRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class IsDixaAvailableUseCaseImpl(
    private val settings: SettingsRepository,
    private val dixaController: DixaController,
    private val configRepository: ConfigRepository
) : IsDixaAvailableUseCase {

    override suspend fun invoke(): Result<Boolean> {
        // This suspends on the controller before the config lookup.
        dixaController.awaitInitialized()
        val availableSpaceIds = configRepository.getDixaAvailableSpaceIds()
        // Example: current space "a" with listed ids ["a","b"] gives true; an empty list always
        // gives false.
        return Result.Success(settings.currentSpaceId in availableSpaceIds)
    }
}
