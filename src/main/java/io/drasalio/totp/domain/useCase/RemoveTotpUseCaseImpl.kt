/*
 * Removes TOTP by passing the unwrapped code straight to TotpRepo.removeTotp.
 */
package io.drasalio.totp.domain.useCase

import io.drasalio.totp.domain.TotpRepo

class RemoveTotpUseCaseImpl(
    private val repo: TotpRepo
) : RemoveTotpUseCase {

    override suspend fun invoke(params: RemoveTotpUseCase.Params) = repo.removeTotp(params.code)
}
