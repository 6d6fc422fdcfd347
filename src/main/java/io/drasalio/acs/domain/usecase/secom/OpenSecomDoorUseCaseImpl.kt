/*
 * Opens one door by id for the logged-in user in the current space. The user id is checked before
 * the space id, so the call returns UserNotLoggedIn or SpaceIdNotFound in that order. Otherwise it
 * passes the repository's Result<Unit> straight back to the caller.
 */
package io.drasalio.acs.domain.usecase.secom

import io.drasalio.acs.data.SecomRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class OpenSecomDoorUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val secomRepository: SecomRepository,
) : OpenSecomDoorUseCase {

    override suspend fun invoke(params: OpenSecomDoorUseCase.Params): Result<Unit> {
        val userId = settingsRepository.userId ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn)
        val spaceId = settingsRepository.currentSpaceId ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        return secomRepository.openDoor(
            doorId = params.doorId,
            userId = userId,
            spaceId = spaceId,
        )
    }
}
