/*
 * Starts Airfob only when the current space is in the list of Airfob-enabled space ids and the
 * user lacks the PRE_TENANT role. In that case repository.initialize() supplies the result.
 * Otherwise it returns success without touching the repository. A failure to fetch the ids is
 * rewrapped as Result.Error with the same error.
 */
package io.drasalio.acs.domain.usecase.airfob

import io.drasalio.acs.data.AcsAirfobRepository
import io.drasalio.core.domain.airfob.StartAirfobUseCase
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.acs.domain.usecase.GetAirfobSpaceIdsUseCase
import io.drasalio.shared.feature.myspace.domain.model.Role
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class StartAirfobUseCaseImpl(
    private val getAirfobSpaceIdsUseCase: GetAirfobSpaceIdsUseCase,
    private val repository: AcsAirfobRepository,
    private val settings: SettingsRepository,
) : StartAirfobUseCase {

    override suspend operator fun invoke(): Result<Unit> {
        return when (val res = getAirfobSpaceIdsUseCase()) {
            is Result.Success -> {
                val airfobEnabled = res.data.contains(settings.currentSpaceId)
                // Example: with ids [a, b], current space b and no PRE_TENANT role, initialize()
                // runs. Adding PRE_TENANT gives Success with nothing started.
                if (airfobEnabled && !settings.userRoles.contains(Role.PRE_TENANT)) {
                    repository.initialize()
                } else {
                    Result.Success(Unit) // Nothing to start here...
                }
            }

            is Result.Error -> Result.Error(res.error)
        }
    }
}
