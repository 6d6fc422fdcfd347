/*
 * Marks the given card active by delegating to AcsAirfobRepository.setCardActive and returning its
 * Result unchanged.
 */
package io.drasalio.acs.domain.usecase.airfob

import io.drasalio.acs.data.AcsAirfobRepository
import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.shared.common.model.Result

class ActivateAirfobCardUseCaseImpl(
    private val repository: AcsAirfobRepository,
) : ActivateAirfobCardUseCase {

    override suspend operator fun invoke(params: AcsVirtualCard): Result<Unit> {
        return repository.setCardActive(params)
    }
}
