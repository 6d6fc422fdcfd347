/*
 * Unwraps the card id from Params and passes it to repository.removeCard, returning that Result
 * untouched.
 */
package io.drasalio.acs.domain.usecase.airfob

import io.drasalio.acs.data.AcsAirfobRepository
import io.drasalio.shared.common.model.Result

class RemoveAirfobCardUseCaseImpl(
    private val repository: AcsAirfobRepository,
) : RemoveAirfobCardUseCase {

    override suspend operator fun invoke(params: RemoveAirfobCardUseCase.Params): Result<Unit> {
        return repository.removeCard(params.cardId)
    }
}
