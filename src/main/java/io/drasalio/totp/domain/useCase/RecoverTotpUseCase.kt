package io.drasalio.totp.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResult

/**
 * Turns two-factor sign-in off for the account with one of its recovery codes.
 */
interface RecoverTotpUseCase : UseCaseResult<RecoverTotpUseCase.Params, Unit> {
    data class Params(val email: String, val code: String)
}
