/*
 * Loads all Bringme parcels by reading the user id and current space id from SettingsRepository
 * and passing both to BringmeRepository. A missing id returns an error Result before the
 * repository is called.
 */
package io.drasalio.shared.feature.packages.bringme.domain.usecase

import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel
import io.drasalio.shared.feature.packages.bringme.domain.repository.BringmeRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetAllBringmePackagesUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val bringmeRepository: BringmeRepository
) : GetAllBringmePackagesUseCase {

    /**
     * If both ids are null, the user check runs first, so the result is UserNotLoggedIn rather
     * than SpaceIdNotFound.
     */
    override suspend fun invoke(): Result<List<BringmeParcel>> {
        val userId = settingsRepository.userId
            ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn)

        val spaceId = settingsRepository.currentSpaceId
            ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        return bringmeRepository.getAllPackages(userId, spaceId)
    }
}
