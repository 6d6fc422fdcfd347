/*
 * Looks up a single Bringme parcel by transaction id for the current user and space, both read
 * from SettingsRepository. A null user id yields UserNotLoggedIn and a null space id yields
 * SpaceIdNotFound, and in either case the repository is never reached.
 */
package io.drasalio.shared.feature.packages.bringme.domain.usecase

import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel
import io.drasalio.shared.feature.packages.bringme.domain.repository.BringmeRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetBringmePackageByTransactionIdUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val bringmeRepository: BringmeRepository
) : GetBringmePackageByTransactionIdUseCase {

    /**
     * params is forwarded as the transaction id without any validation in this class.
     */
    override suspend fun invoke(params: String): Result<BringmeParcel> {
        val userId = settingsRepository.userId
            ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn)

        val spaceId = settingsRepository.currentSpaceId
            ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        return bringmeRepository.getPackageByTransactionId(userId, spaceId, params)
    }
}
