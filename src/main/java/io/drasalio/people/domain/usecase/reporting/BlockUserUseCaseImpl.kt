/*
 * Blocks another user on behalf of the signed-in user, whose id and name come from the settings
 * repository, and returns the reporting repository's result unchanged.
 */
package io.drasalio.people.domain.usecase.reporting

import io.drasalio.people.data.ReportingRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class BlockUserUseCaseImpl(
    private val reportingRepository: ReportingRepository,
    private val settingsRepository: SettingsRepository
) : BlockUserUseCase {
    override suspend operator fun invoke(params: BlockUserUseCase.Params): Result<Unit> =
        when (val userId = settingsRepository.userId) {
            // A missing stored user id means nobody is signed in, so the repository is not called.
            null -> Result.Error(error = SpaceErrorResult.UserNotLoggedIn)
            else -> reportingRepository.blockUser(
                authorId = userId,
                authorName = "${settingsRepository.firstName} ${settingsRepository.lastName}",
                userId = params.userId,
                userName = params.userName
            )
        }
}
