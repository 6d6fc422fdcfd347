/*
 * Reports whether the current space is among the airfob space ids, passing errors through while
 * still answering from any id list the error carries.
 */
package io.drasalio.shared.feature.acs.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.model.Result.Error
import io.drasalio.shared.common.model.Result.Success
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class IsAirfobEnabledUseCaseImpl(
    private val getAirfobSpaceIdsUseCase: GetAirfobSpaceIdsUseCase,
    private val settings: SettingsRepository,
) : IsAirfobEnabledUseCase {
    override suspend fun invoke(): Result<Boolean> {
        return when (val result = getAirfobSpaceIdsUseCase()) {
            is Success -> Success(result.data.contains(settings.currentSpaceId))
            is Error -> Error(result.error, data = result.data?.contains(settings.currentSpaceId))
        }
    }
}
