/*
 * Validates a TOTP code by forwarding the unwrapped code string to TotpRepo.validateTotpCode.
 */
package io.drasalio.totp.domain.useCase

import io.drasalio.totp.domain.TotpRepo

class ValidateTotpUseCaseImpl(
    private val repo: TotpRepo
) : ValidateTotpUseCase {

    override suspend fun invoke(params: ValidateTotpUseCase.Params) = repo.validateTotpCode(params.code)
}
