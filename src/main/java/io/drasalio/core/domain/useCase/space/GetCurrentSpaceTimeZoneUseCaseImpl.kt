/*
 * Builds the current space's time zone from the zone id stored in preferences.
 */
package io.drasalio.core.domain.useCase.space

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result

import kotlinx.datetime.TimeZone

class GetCurrentSpaceTimeZoneUseCaseImpl(
    private val repository: PreferencesRepository
) : GetCurrentSpaceTimeZoneUseCase {

    /**
     * TimeZone.of throws on an unknown id, so a bad stored value ends in an exception, not a
     * failed Result.
     */
    override suspend fun invoke(): Result<TimeZone> =
        Result.Success(TimeZone.of(repository.timeZone))
}
