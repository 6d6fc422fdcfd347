/*
 * Generates a TOTP secret by delegating straight to TotpRepo.generateTotpCode and returning its
 * Result unchanged.
 */
package io.drasalio.totp.domain.useCase

import io.drasalio.shared.common.model.Result
import io.drasalio.totp.domain.TotpRepo
import io.drasalio.totp.domain.model.TotpCodeSecret

class GenerateTOTPUseCaseImpl(
    private val repo: TotpRepo
) : GenerateTOTPUseCase {

    override suspend fun invoke(): Result<TotpCodeSecret> {
        return repo.generateTotpCode()
    }
}
