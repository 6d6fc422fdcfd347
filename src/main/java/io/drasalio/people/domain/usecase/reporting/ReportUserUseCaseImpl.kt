/*
 * Reports another user with a reason on behalf of the signed-in user, whose id and name come from
 * the settings repository, and returns the reporting repository's result unchanged.
 */
package io.drasalio.people.domain.usecase.reporting

import io.drasalio.people.data.ReportingRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class ReportUserUseCaseImpl(
    private val reportingRepository: ReportingRepository,
    private val settingsRepository: SettingsRepository
) : ReportUserUseCase {
    override suspend operator fun invoke(params: ReportUserUseCase.Params): Result<Unit> =
        when (val userId = settingsRepository.userId) {
            // A missing stored user id means nobody is signed in, so no report is sent.
            null -> Result.Error(error = SpaceErrorResult.UserNotLoggedIn)
            else -> reportingRepository.reportUser(
                authorId = userId,
                authorName = "${settingsRepository.firstName} ${settingsRepository.lastName}",
                userId = params.userId,
                userName = params.userName,
                reason = params.reason,
            )
        }
}
