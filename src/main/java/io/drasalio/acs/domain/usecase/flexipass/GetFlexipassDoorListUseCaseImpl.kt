/*
 * Loads the doors of the currently selected space by reading its id from settings and passing it
 * to the Flexipass repository.
 */
package io.drasalio.acs.domain.usecase.flexipass

import io.drasalio.acs.data.FlexipassRepository
import io.drasalio.acs.domain.model.Door
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class GetFlexipassDoorListUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val flexipassRepository: FlexipassRepository,
) : GetFlexipassDoorListUseCase {
    override suspend fun invoke(): Result<List<Door>> {
        // Without a selected space the repository is never called, and the caller gets
        // SpaceIdNotFound instead.
        val spaceId = settingsRepository.currentSpaceId
            ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)
        return flexipassRepository.getDoorList(spaceId)
    }
}
