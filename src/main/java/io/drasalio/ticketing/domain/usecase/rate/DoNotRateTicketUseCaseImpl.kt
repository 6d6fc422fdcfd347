/*
 * Appends the given ticket key to the don't-rate list in preferences and always reports success.
 */
package io.drasalio.ticketing.domain.usecase.rate

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result

class DoNotRateTicketUseCaseImpl(
    private val preferencesRepository: PreferencesRepository
) : DoNotRateTicketUseCase {

    override suspend fun invoke(params: String): Result<Unit> {
        // The list is copied, appended to and written back whole, so the preference changes only
        // at the assignment, and a key already present is added again.
        val dontRateTickets = preferencesRepository.dontRateTickets.toMutableList()
        dontRateTickets.add(params)
        preferencesRepository.dontRateTickets = dontRateTickets

        return Result.Success(Unit)
    }
}
