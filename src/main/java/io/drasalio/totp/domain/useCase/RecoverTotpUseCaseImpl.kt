/*
 * Recovers TOTP by forwarding the email and code from Params to TotpRepo.recoverTotp.
 */
package io.drasalio.totp.domain.useCase

import io.drasalio.totp.domain.TotpRepo

class RecoverTotpUseCaseImpl(
    private val repo: TotpRepo
) : RecoverTotpUseCase {

    override suspend fun invoke(params: RecoverTotpUseCase.Params) = repo.recoverTotp(params.email, params.code)
}
