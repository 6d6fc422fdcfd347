/*
 * Fetches the door list for the logged-in user's current space. The user id is checked first, so a
 * missing user returns UserNotLoggedIn even when the space id is also missing. A missing space id
 * returns SpaceIdNotFound. When both are present, the repository's Result is returned unchanged.
 */
package io.drasalio.acs.domain.usecase.secom

import io.drasalio.acs.data.SecomRepository
import io.drasalio.acs.domain.model.Door
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetSecomDoorListUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val secomRepository: SecomRepository,
) : GetSecomDoorListUseCase {

    override suspend fun invoke(): Result<List<Door>> {
        val userId = settingsRepository.userId ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn)
        val spaceId = settingsRepository.currentSpaceId ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        return secomRepository.getDoorList(
            userId = userId,
            spaceId = spaceId,
        )
    }
}
