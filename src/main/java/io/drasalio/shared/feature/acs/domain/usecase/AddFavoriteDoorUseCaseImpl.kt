/*
 * Adds a door to the current user's favorites in the current space, or refuses once the cap is
 * reached. It reads the space and user IDs from settings. It takes the first emission of the
 * repository's favorites flow as a one-time snapshot and compares that snapshot's size with the
 * cap. Only then does it store the door with the current time.
 */
package io.drasalio.shared.feature.acs.domain.usecase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.acs.data.FavoriteDoorRepository
import io.drasalio.shared.feature.acs.domain.error.SecomErrorResult
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock

class AddFavoriteDoorUseCaseImpl(
    private val settings: SettingsRepository,
    private val repository: FavoriteDoorRepository,
) : AddFavoriteDoorUseCase {
    override suspend fun invoke(params: AddFavoriteDoorUseCase.Params): Result<Unit> {
        // A missing space is reported before a missing user, and either error ends the call before
        // anything is read or stored.
        val spaceId = settings.currentSpaceId
            ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        val userId = settings.userId
            ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn)

        // Check if user has already reached the maximum number of favorites
        val existingFavorites = repository.getFavoriteDoorsByUserIdAndSpaceId(
            userId = userId,
            spaceId = spaceId,
            acsSystem = params.acsSystem
        ).first()

        // With MAX_FAVORITES at 3, two existing favorites let the add go ahead and three return
        // the error. The door ID is not compared against the existing list here.
        if (existingFavorites.size >= AddFavoriteDoorUseCase.MAX_FAVORITES) {
            return Result.Error(SecomErrorResult.MaximumNumberOfFavoritesReached)
        }

        // Epoch milliseconds from the system clock become the stored timestamp.
        val timeFavorited = Clock.System.now().toEpochMilliseconds()

        repository.addFavoriteDoor(
            doorId = params.doorId,
            userId = userId,
            spaceId = spaceId,
            timeFavorited = timeFavorited,
            acsSystem = params.acsSystem
        )

        return Unit.toSuccess()
    }
}
