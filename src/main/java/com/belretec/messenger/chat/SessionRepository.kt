/*
 * Requests session tokens from the session service and reads the stored identification,
 * verification data and session token from auth storage. Failures while reading stored credentials
 * are logged and turned into null, so callers cannot tell a corrupt entry from a missing one.
 */
package com.belretec.messenger.chat

import com.belretec.messenger.auth.data.entity.SessionTokenRequestDto
import com.belretec.messenger.auth.data.network.SessionService

class SessionRepository(
    private val sessionService: SessionService,
    internal val authStorage: AuthPreferences,
    private val pushNotificationStorage: FcmTokenStorage
) : SessionPreferences {
    suspend fun requestSessionToken(authToken: String?, sessionToken: String?): String {
        val sessionRequest = SessionTokenRequestDto(
            authToken,
            sessionToken,
            pushNotificationStorage.tokenFromStorage?.let {
                SessionTokenRequestDto.NotificationsDataDto(it)
            }
        )
        // Network or service errors are not caught here and reach the caller.
        return sessionService.getSessionToken(sessionRequest).token
    }

    fun getUserIdentification(): ClaimedIdentity? =
        try {
            authStorage.userIdentification?.let { id -> id }
        } catch (e: Exception) {
            Logger.error(
                "Dixa SDK could not parse saved user credentials",
                throwable = e
            )
            null
        }

    fun getUserVerification(): VerificationToken? {
        return try {
            // A stored value that is not a VerificationToken fails the cast, and the catch turns
            // that into null.
            authStorage.userVerification?.let { it as VerificationToken }
        } catch (e: Exception) {
            Logger.error(
                "Dixa SDK could not parse saved user verification data",
                throwable = e,
            )
            null
        }
    }
    /**
     * Reads storage directly, without the catch used by the two getters above.
     */
    fun getSessionToken() = authStorage.sessionToken
}
