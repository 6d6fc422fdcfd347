/*
 * Declares the authentication data contract: Google, Facebook and email/password sign-in, sign-up
 * and its confirmation, invitation and space-join flows, password reset, and storage of a
 * registration profile draft. Some operations return plain payloads while others wrap their
 * outcome in Result, so callers must handle both styles.
 */
package io.drasalio.auth.data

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
import io.drasalio.core.domain.model.ProfileDraft
import io.drasalio.shared.common.infrastructure.error.JsonError
import io.drasalio.shared.common.model.Result

interface AuthRepository {

    /**
     * The social sign-in calls take a JWT request object and yield an AuthToken, while email
     * sign-in yields a Token.
     */
    suspend fun signInWithGoogle(request: GoogleJwtRequest): AuthToken

    suspend fun signInWithFacebook(request: FacebookJwtRequest): AuthToken

    suspend fun signInWithEmailPassword(request: EmailPasswordSignIn): Token

    suspend fun signUpWithEmailPassword(request: EmailPasswordSignUp): RegistrationSuccessResultEntry

    /**
     * Result-returning calls may carry partial data on Result.Error as well as on success.
     */
    suspend fun confirmRegistration(code: String): Result<String>

    suspend fun getSessionTokenWithInvitationProcessId(processId: String): Result<String>

    suspend fun joinToSpace(request: JoinRequestDto): Result<String>

    suspend fun getInvitationParameters(code: String): Result<InvitationParameters>

    suspend fun resetPasswordRequest(request: PasswordResetRequest): TemporaryCode

    suspend fun resetPassword(request: PasswordResetPayload): TemporaryCode

    /**
     * Resending confirmation yields a JsonError payload rather than a Result.
     */
    suspend fun resendConfirmation(request: ResendConfirmationRequest): JsonError

    /**
     * A saved draft stays until clearProfileDraft is called, and getProfileDraft returns null when
     * none exists.
     */
    suspend fun saveProfileDraft(profileDraft: ProfileDraft)

    suspend fun getProfileDraft(): ProfileDraft?

    suspend fun clearProfileDraft()

}
