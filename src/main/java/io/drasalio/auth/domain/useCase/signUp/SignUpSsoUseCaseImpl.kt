/*
 * Sends a Facebook token or a Google ID token to the matching sign-in call on the auth repository,
 * then stores any authentication token it returns in settings. Every exception in that path
 * becomes an error result, so callers never see a throw.
 */
package io.drasalio.auth.domain.useCase.signUp

import com.google.gson.Gson

import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.data.model.gson.FacebookJwtRequest
import io.drasalio.auth.data.model.gson.GoogleJwtRequest
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class SignUpSsoUseCaseImpl(
    private val authRepository: AuthRepository,
    private val settings: SettingsRepository,
    private val gson: Gson,
    private val resources: AppResources,
) : SignUpSsoUseCase {

    override suspend operator fun invoke(params: SignUpSsoUseCase.Params): Result<Unit> {
        return try {
            // Each Params kind is wrapped in its own request type before the matching repository
            // call, and both calls yield the same response type.
            val token = when (params) {
                is SignUpSsoUseCase.Params.Facebook ->
                    authRepository.signInWithFacebook(
                        FacebookJwtRequest(params.token),
                    )

                is SignUpSsoUseCase.Params.Google ->
                    authRepository.signInWithGoogle(
                        GoogleJwtRequest(params.idToken),
                    )
            }
            // A null authenticationToken leaves the stored token unchanged, yet the call still
            // reports Success.
            token.authenticationToken?.let { authToken ->
                settings.authToken = authToken
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            // Any Exception becomes a General error. The message is built twice from the same
            // exception: once as text and once wrapped in a new Exception.
            Result.Error(
                SpaceErrorResult.General(
                    e.errorMessage(gson, resources),
                    Exception(e.errorMessage(gson, resources)),
                ),
            )
        }
    }
}
