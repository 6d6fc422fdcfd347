/*
 * Completes a password reset by sending the email, recovery code and new password to the auth
 * repository. It returns Success(Unit) when the call returns and a general error otherwise. Unlike
 * the request step, the error text comes from errorViolationMessage, applied to the caught
 * exception with Gson and app resources.
 */
package io.drasalio.auth.domain.useCase.passwordRecovery

import com.google.gson.Gson
import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.data.model.gson.PasswordResetPayload
import io.drasalio.core.extensions.errorViolationMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class ResetPasswordUseCaseImpl(
    private val authRepository: AuthRepository,
    private val resources: AppResources,
    private val gson: Gson
) : ResetPasswordUseCase {

    override suspend fun invoke(params: ResetPasswordUseCase.Params): Result<Unit> =
        try {
            // Maps recoveryCode onto code and newPassword onto passwordNew.
            val passwordResetPayload = PasswordResetPayload(
                email = params.email,
                code = params.recoveryCode,
                passwordNew = params.newPassword
            )
            authRepository.resetPassword(passwordResetPayload)
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(
                SpaceErrorResult.General(
                    message = e.errorViolationMessage(gson, resources),
                    throwable = Exception(e.errorViolationMessage(gson, resources))
                )
            )
        }
}
