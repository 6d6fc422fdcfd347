/*
 * Contract for removing TOTP, with the code wrapped in inline Params.
 */
package io.drasalio.totp.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResult

interface RemoveTotpUseCase : UseCaseResult<RemoveTotpUseCase.Params, Unit> {

    @JvmInline
    value class Params(val code: String)
}
