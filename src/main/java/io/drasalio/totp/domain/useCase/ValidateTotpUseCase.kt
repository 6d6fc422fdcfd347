/*
 * Contract for validating a TOTP code wrapped in Params, yielding a String.
 */
package io.drasalio.totp.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResult

interface ValidateTotpUseCase : UseCaseResult<ValidateTotpUseCase.Params, String> {

    @JvmInline
    value class Params(val code: String)
}
