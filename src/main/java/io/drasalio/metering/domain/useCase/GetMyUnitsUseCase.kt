/*
 * Loads the units of the signed-in user. The user id read from settings decides which units the
 * repository is asked for, and the repository's outcome is rewrapped so that its list, or an
 * error's partial list, becomes immutable.
 */
package io.drasalio.metering.domain.useCase

import io.drasalio.metering.data.MeasurementRepository
import io.drasalio.metering.domain.model.SpaceUnit
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class GetMyUnitsUseCase(
    private val repo: MeasurementRepository,
    private val settings: SettingsRepository
) : UseCaseResultNoParams<ImmutableList<SpaceUnit>> {

    /**
     * Without a stored user id the repository is never called, and the result is a UserNotLoggedIn
     * error with no data attached.
     */
    override suspend operator fun invoke(): Result<ImmutableList<SpaceUnit>> =
        settings.userId
            ?.let { uid ->
                when (val units = repo.getUserUnits(uid)) {
                    is Result.Success -> Result.Success(units.data.toImmutableList())
                    is Result.Error -> Result.Error(units.error, units.data?.toImmutableList())
                }
            }
            ?: Result.Error(SpaceErrorResult.UserNotLoggedIn)
}
