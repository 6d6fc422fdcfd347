package io.drasalio.auth.domain.useCase.passwordRecovery

import io.drasalio.shared.common.usecase.UseCaseResult

/**
 * Asks for a password reset code to be sent to the e-mail.
 */
interface RequestPasswordResetUseCase : UseCaseResult<RequestPasswordResetUseCase.Params, Unit> {
    data class Params(val email: String)
}
