/*
 * Stops Airfob through repository.stop() when the current space is in the list of Airfob-enabled
 * space ids. Otherwise it returns success with nothing done. An error from fetching the ids is
 * rewrapped as Result.Error.
 */
package io.drasalio.acs.domain.usecase.airfob

import io.drasalio.acs.data.AcsAirfobRepository
import io.drasalio.core.domain.airfob.StopAirfobUseCase
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.acs.domain.usecase.GetAirfobSpaceIdsUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class StopAirfobUseCaseImpl(
    private val getAirfobSpaceIdsUseCase: GetAirfobSpaceIdsUseCase,
    private val repository: AcsAirfobRepository,
    private val settings: SettingsRepository,
) : StopAirfobUseCase {

    override suspend operator fun invoke(): Result<Unit> {
        return when (val res = getAirfobSpaceIdsUseCase()) {
            is Result.Success -> {
                val airfobEnabled = res.data.contains(settings.currentSpaceId)
                // Unlike the start path there is no role check here, so a PRE_TENANT user in an
                // enabled space still reaches stop().
                if (airfobEnabled) {
                    repository.stop()
                } else {
                    Result.Success(Unit) // Nothing to stop here...
                }
            }

            is Result.Error -> Result.Error(res.error)
        }
    }
}
