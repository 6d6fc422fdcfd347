/*
 * Resolves the Bringme delivery address by reading the user id and then the current space id from
 * SettingsRepository and handing both to BringmeRepository. It returns an error Result as soon as
 * either id is null.
 */
package io.drasalio.shared.feature.packages.bringme.domain.usecase

import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeAddressDetail
import io.drasalio.shared.feature.packages.bringme.domain.repository.BringmeRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetBringmeDeliveryAddressUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val bringmeRepository: BringmeRepository
) : GetBringmeDeliveryAddressUseCase {

    override suspend fun invoke(): Result<BringmeAddressDetail> {
        val userId = settingsRepository.userId
            ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn)

        val spaceId = settingsRepository.currentSpaceId
            ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        // The repository's Result, whether success or error, is returned without being changed.
        return bringmeRepository.getDeliveryAddress(userId, spaceId)
    }
}
