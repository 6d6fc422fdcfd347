/*
 * Declares the password-reset use case, which takes a new password, recovery code and email and
 * yields no value.
 */
package io.drasalio.auth.domain.useCase.passwordRecovery

import io.drasalio.shared.common.usecase.UseCaseResult

interface ResetPasswordUseCase : UseCaseResult<ResetPasswordUseCase.Params, Unit> {

    data class Params(
        val newPassword: String,
        val recoveryCode: String,
        val email: String,
    )
}
