/*
 * Implements AuthRepository by delegating to two API clients: `api`, whose calls return raw
 * payloads, and `ktorApi`, whose Result responses are narrowed here to the single field callers
 * need. The join flow also awaits event feedback through AwaitEventFeedbackUseCase before it
 * reports a process id. A registration profile draft is held both in memory and in
 * PreferencesRepository. Save and clear update both copies, reads fall back to preferences when
 * memory is empty, and a completed sign-up clears the draft.
 */
package io.drasalio.auth.data

import io.drasalio.auth.data.model.toDomain
import io.drasalio.auth.data.model.dto.JoinRequestDto
import io.drasalio.auth.data.model.gson.AuthToken
import io.drasalio.auth.data.model.gson.EmailPasswordSignIn
import io.drasalio.auth.data.model.gson.EmailPasswordSignUp
import io.drasalio.auth.data.model.gson.FacebookJwtRequest
import io.drasalio.auth.data.model.gson.GoogleJwtRequest
import io.drasalio.auth.data.model.gson.PasswordResetPayload
import io.drasalio.auth.data.model.gson.PasswordResetRequest
import io.drasalio.auth.data.model.gson.RegistrationSuccessResultEntry
import io.drasalio.auth.data.model.gson.ResendConfirmationRequest
import io.drasalio.auth.data.model.gson.TemporaryCode
import io.drasalio.auth.data.model.gson.Token
import io.drasalio.auth.domain.model.InvitationParameters
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.model.ProfileDraft
import io.drasalio.core.extensions.invoke
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.infrastructure.error.JsonError
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class AuthRepositoryImpl(
    private val api: AuthApiLegacy,
    private val ktorApi: AuthApi,
    private val awaitEventFeedback: AwaitEventFeedbackUseCase,
    private val preferences: PreferencesRepository,
) : AuthRepository {

    /**
     * In-memory copy of the draft, kept in step with preferences by save and clear, so reads skip
     * preferences once it is filled.
     */
    private var registrationProfileDraft: ProfileDraft? = null

    override suspend fun signInWithGoogle(
        request: GoogleJwtRequest,
    ): AuthToken {
        return api.accessViaGoogleJwt(request)
    }

    override suspend fun signInWithFacebook(
        request: FacebookJwtRequest,
    ): AuthToken {
        return api.accessViaFacebookJwt(request)
    }

    override suspend fun signInWithEmailPassword(request: EmailPasswordSignIn): Token {
        return api.signInWithEmailAndPassword(request)
    }

    override suspend fun signUpWithEmailPassword(request: EmailPasswordSignUp): RegistrationSuccessResultEntry {
        val result = api.signUpWithEmailAndPassword(request)
        // Runs only after the sign-up call returns, so an exception from it leaves the saved draft
        // untouched.
        clearProfileDraft()
        return result
    }

    override suspend fun confirmRegistration(code: String): Result<String> {
        // Keeps only the auth token. On error, the token from any partial response data is
        // attached, or null when there is none.
        return when (val result = ktorApi.confirmRegistration(code)) {
            is Result.Success -> Result.Success(result.data.authToken)
            is Result.Error -> Result.Error(result.error, result.data?.authToken)
        }
    }

    override suspend fun getSessionTokenWithInvitationProcessId(processId: String): Result<String> {
        // Same narrowing as confirmRegistration, keeping only the session token.
        return when (val result = ktorApi.getSessionByInvitationProcessId(processId)) {
            is Result.Success -> Result.Success(result.data.sessionToken)
            is Result.Error -> Result.Error(result.error, result.data?.sessionToken)
        }
    }

    // Sends the join command, then waits for its event feedback before returning the process id.
    override suspend fun joinToSpace(request: JoinRequestDto): Result<String> {
        when (val result = ktorApi.joinSpaceByCode(request)) {
            is Result.Success -> {
                val processId = result.data.processId
                // The whole join response is handed to the feedback wait, not just its process id.
                when (val eventResult = awaitEventFeedback(result.data)) {
                    is Result.Success -> {
                        // Even with confirmed feedback, a missing process id becomes UnknownError,
                        // since the caller needs the id.
                        return if (processId != null) Result.Success(processId) else Result.Error(
                            SpaceErrorResult.UnknownError)
                    }

                    is Result.Error -> {
                        // The feedback error is kept, and the process id is attached only when the
                        // feedback carried data. If that id is missing, the inner return exits
                        // with UnknownError and drops the feedback error. For example, an error
                        // with data and id "p1" gives Error(error, "p1"), and an error without
                        // data gives Error(error, null).
                        return Result.Error(eventResult.error, if (eventResult.data != null) {
                            processId
                                ?: return Result.Error(SpaceErrorResult.UnknownError)
                        } else {
                            null
                        })
                    }
                }
            }

            is Result.Error -> {
                // A failed join request skips the feedback wait entirely and carries no data.
                return Result.Error(result.error, null)
            }
        }
    }

    override suspend fun getInvitationParameters(code: String): Result<InvitationParameters> {
        return when (val result = ktorApi.getInvitationParameters(code)) {
            is Result.Success -> Result.Success(result.data.toDomain())
            is Result.Error -> Result.Error(result.error, result.data?.toDomain())
        }
    }

    override suspend fun resetPasswordRequest(request: PasswordResetRequest): TemporaryCode {
        // Legacy calls pass straight through with no Result wrapping.
        return api.requestPasswordReset(request)
    }

    override suspend fun resetPassword(request: PasswordResetPayload): TemporaryCode {
        return api.resetPassword(request)
    }

    override suspend fun resendConfirmation(request: ResendConfirmationRequest): JsonError {
        return api.regenerateConfirmationCode(request)
    }

    override suspend fun saveProfileDraft(profileDraft: ProfileDraft) {
        // Writing both copies keeps later reads consistent whichever copy serves them.
        registrationProfileDraft = profileDraft
        preferences.profileDraft = profileDraft
    }

    override suspend fun getProfileDraft(): ProfileDraft? {
        // When memory is empty, the preferences value is cached. If that value is also null, the
        // cache stays null and the next call reads preferences again.
        return registrationProfileDraft ?: preferences.profileDraft.also {
            registrationProfileDraft = it
        }
    }

    override suspend fun clearProfileDraft() {
        // Both copies are cleared so that getProfileDraft cannot repopulate memory from
        // preferences.
        registrationProfileDraft = null
        preferences.profileDraft = null
    }

}
