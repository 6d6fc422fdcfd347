/*
 * A Retrofit interface in which each suspend method posts a Gson-serialized body to a path
 * relative to the base URL and returns the decoded answer. The two social sign-ins return an
 * AuthToken, while e-mail sign-in returns a Token.
 */
package io.drasalio.auth.data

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
import io.drasalio.shared.common.infrastructure.error.JsonError
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sign-in, sign-up and password reset at the authentication authority. None of these calls
 * carries a token; a non-2xx answer throws an HttpException.
 */
interface AuthApiLegacy {

    /**
     * Exchanges the Google ID token for an auth token.
     */
    @POST("v1/authentication-authority/access-via-google-jwt")
    suspend fun accessViaGoogleJwt(@Body request: GoogleJwtRequest): AuthToken

    /**
     * Works like the Google call, but for a Facebook JWT.
     */
    @POST("v1/authentication-authority/access-via-facebook-jwt")
    suspend fun accessViaFacebookJwt(@Body request: FacebookJwtRequest): AuthToken

    @POST("v1/authentication-authority/sign-in")
    suspend fun signInWithEmailAndPassword(@Body request: EmailPasswordSignIn): Token

    /**
     * Sign-up answers with a registration entry, not a token.
     */
    @POST("v1/authentication-authority/sign-up")
    suspend fun signUpWithEmailAndPassword(@Body request: EmailPasswordSignUp): RegistrationSuccessResultEntry

    /**
     * Both reset steps answer with a TemporaryCode, and its code may be null.
     */
    @POST("v1/authentication-authority/request-password-reset")
    suspend fun requestPasswordReset(@Body request: PasswordResetRequest): TemporaryCode

    @POST("v1/authentication-authority/reset-password")
    suspend fun resetPassword(@Body request: PasswordResetPayload): TemporaryCode

    /**
     * The answer is read as a JsonError body even when the status is 2xx.
     */
    @POST("v1/authentication-authority/regenerate-confirmation-code")
    suspend fun regenerateConfirmationCode(@Body request: ResendConfirmationRequest): JsonError
}
