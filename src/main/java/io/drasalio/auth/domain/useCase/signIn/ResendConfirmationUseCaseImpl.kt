/*
 * Asks the auth repository to resend the registration confirmation for an email, tagged with the
 * app's current language and a fixed app group name. It returns the message text from the
 * response. Any exception becomes a SpaceErrorResult.General whose text comes from errorMessage
 * with Gson and app resources.
 */
package io.drasalio.auth.domain.useCase.signIn

import com.google.gson.Gson
import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.data.model.gson.ResendConfirmationRequest
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class ResendConfirmationUseCaseImpl(
    private val authRepository: AuthRepository,
    private val gson: Gson,
    private val resources: AppResources,
) : ResendConfirmationUseCase {
    override suspend fun invoke(params: ResendConfirmationUseCase.Params): Result<String> =
        try {
            // The language is read at call time, so it follows the language currently set in the
            // app.
            val language = resources.currentLanguage
            val message = authRepository.resendConfirmation(
                request = ResendConfirmationRequest(
                    email = params.email,
                    language = language,
                    appGroupName = "drasalio",
                )
            )
            Result.Success(message.message)
        } catch (e: Exception) {
            // errorMessage is evaluated twice: once for the error text and once for the wrapped
            // exception's message.
            Result.Error(SpaceErrorResult.General(e.errorMessage(gson, resources), Exception(e.errorMessage(gson, resources))))
        }
}
