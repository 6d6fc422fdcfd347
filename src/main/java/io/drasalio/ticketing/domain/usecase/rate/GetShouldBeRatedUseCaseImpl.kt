/*
 * Checks whether a ticket key may be rated against the don't-rate list that
 * DoNotRateTicketUseCaseImpl fills, so an empty list means every key may be rated.
 */
package io.drasalio.ticketing.domain.usecase.rate

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result

class GetShouldBeRatedUseCaseImpl(
    private val preferences: PreferencesRepository,
) : GetShouldBeRatedUseCase {
    override suspend fun invoke(params: String): Result<Boolean> {
        return Result.Success(!preferences.dontRateTickets.contains(params))
    }
}
