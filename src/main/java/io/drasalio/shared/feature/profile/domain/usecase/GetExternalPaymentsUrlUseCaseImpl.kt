/*
 * Reads the current space id from settings, then fetches that space's payment settings and unwraps
 * the external URL. Errors from the repository are passed on unchanged.
 */
package io.drasalio.shared.feature.profile.domain.usecase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.profile.domain.repository.PaymentsSettingsRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetExternalPaymentsUrlUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val paymentSettingsRepository: PaymentsSettingsRepository
) : GetExternalPaymentsUrlUseCase {

    override suspend operator fun invoke(): Result<String> {
        val currentSpaceId = settingsRepository.currentSpaceId

        // With no selected space there is nothing to look up, so the call fails early with
        // SpaceIdNotFound and the payments repository is never called.
        currentSpaceId ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        return when (val result = paymentSettingsRepository.getPaymentsSettings(currentSpaceId)) {
            is Result.Success -> {
                // A successful fetch whose URL is null still becomes UnknownError, so callers
                // never get a null URL reported as success.
                return result.data.externalPaymentsUrl?.toSuccess() ?: Result.Error(SpaceErrorResult.UnknownError)
            }

            is Result.Error -> Result.Error(result.error)
        }
    }
}
