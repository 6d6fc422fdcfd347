/*
 * Resolves the current space and user from settings and returns the repository's favorites flow
 * for them and the chosen access system. The IDs are read once per call, so the returned flow is
 * built from those values. To follow a later change of space or user, callers must call this
 * again.
 */
package io.drasalio.shared.feature.acs.domain.usecase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.acs.data.FavoriteDoorRepository
import io.drasalio.shared.feature.acs.domain.model.FavoriteDoor
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

class GetFavoriteDoorsFlowUseCaseImpl(
    private val settings: SettingsRepository,
    private val repository: FavoriteDoorRepository,
) : GetFavoriteDoorsFlowUseCase {
    override suspend operator fun invoke(
        params: GetFavoriteDoorsFlowUseCase.Params
    ): Result<Flow<List<FavoriteDoor>>> {
        // A missing space is checked before a missing user, and either case returns an error
        // instead of a flow.
        val currentSpaceId = settings.currentSpaceId
            ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        val userId = settings.userId
            ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn)

        return repository.getFavoriteDoorsByUserIdAndSpaceId(
            userId = userId,
            spaceId = currentSpaceId,
            acsSystem = params.acsSystem
        ).toSuccess()
    }
}
