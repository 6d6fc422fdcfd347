/*
 * Opens one door in the currently selected space: the space id comes from settings, the door id
 * comes from Params, and both go to the repository.
 */
package io.drasalio.acs.domain.usecase.flexipass

import io.drasalio.acs.data.FlexipassRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class OpenFlexipassDoorUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val flexipassRepository: FlexipassRepository,
) : OpenFlexipassDoorUseCase {
    override suspend fun invoke(params: OpenFlexipassDoorUseCase.Params): Result<Unit> {
        // A missing space id ends the call early with SpaceIdNotFound.
        val spaceId = settingsRepository.currentSpaceId
            ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)
        return flexipassRepository.openDoor(params.doorId, spaceId)
    }
}
