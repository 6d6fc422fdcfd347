/*
 * Declares the password-change contract, which takes the current and the new password and returns
 * a Unit result.
 */
package io.drasalio.profile.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResult

public interface ChangePasswordUseCase : UseCaseResult<ChangePasswordUseCase.Params, Unit> {
    public data class Params(val oldPassword: String, val newPassword: String)
}
