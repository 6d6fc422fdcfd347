/*
 * Sends a password-reset request for an email and turns the outcome into a Result. It returns
 * Success(Unit) once the repository call returns. If any exception is caught, it returns a general
 * error whose message is built from that exception using Gson and app resources.
 */
package io.drasalio.auth.domain.useCase.passwordRecovery

import com.google.gson.Gson
import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.data.model.gson.PasswordResetRequest
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class RequestPasswordResetUseCaseImpl(
    private val authRepository: AuthRepository,
    private val resources: AppResources,
    private val gson: Gson
) : RequestPasswordResetUseCase {

    override suspend fun invoke(params: RequestPasswordResetUseCase.Params): Result<Unit> =
        try {
            val request = PasswordResetRequest(
                email = params.email,
                appGroupName = "orbitdesk"
            )
            authRepository.resetPasswordRequest(request)
            Unit.toSuccess()
        } catch (e: Exception) {
            Result.Error(
                SpaceErrorResult.General(
                    message = e.errorMessage(gson, resources),
                    throwable = Exception(e.errorMessage(gson, resources))
                )
            )
        }
}
