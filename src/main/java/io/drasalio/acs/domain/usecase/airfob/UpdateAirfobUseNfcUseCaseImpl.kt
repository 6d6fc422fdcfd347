/*
 * Passes the NFC flag to repository.updateUseNfc and returns that Result without any other checks.
 */
package io.drasalio.acs.domain.usecase.airfob

import io.drasalio.acs.data.AcsAirfobRepository
import io.drasalio.shared.common.model.Result

class UpdateAirfobUseNfcUseCaseImpl(
    private val repository: AcsAirfobRepository,
) : UpdateAirfobUseNfcUseCase {

    override suspend operator fun invoke(params: Boolean): Result<Unit> {
        return repository.updateUseNfc(params)
    }
}
