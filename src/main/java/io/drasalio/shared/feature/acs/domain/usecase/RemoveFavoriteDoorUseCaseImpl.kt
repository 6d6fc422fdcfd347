/*
 * Removes a favorite door for the logged-in user in the current space, taking both ids from
 * settings and passing them with the params to the repository.
 */
package io.drasalio.shared.feature.acs.domain.usecase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult.SpaceIdNotFound
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult.UserNotLoggedIn
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.acs.data.FavoriteDoorRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class RemoveFavoriteDoorUseCaseImpl(
    private val settings: SettingsRepository,
    private val repository: FavoriteDoorRepository
) : RemoveFavoriteDoorUseCase {

    override suspend fun invoke(
        params: RemoveFavoriteDoorUseCase.Params,
    ): Result<Unit> {
        // The space check runs first, so with neither id set the error is SpaceIdNotFound and the
        // repository is never called.
        val currentSpaceId = settings.currentSpaceId ?: return Result.Error(SpaceIdNotFound)
        val userId = settings.userId ?: return Result.Error(UserNotLoggedIn)

        repository.removeFavoriteDoor(
            params.doorId,
            userId,
            currentSpaceId,
            params.acsSystem
        )
        return Unit.toSuccess()
    }

}
