/*
 * Requests a new session token with the API key and the current token and returns it; any
 * exception is logged and yields null instead.
 */
package com.belretec.messenger.chat

class RefreshSessionTokenJob(val manager: VerificationController) {
    suspend fun run(): String? {
        return try {
            val repository = manager.repository
            val oldToken = repository.getSessionToken()
            val apiKey = manager.apiKey
            val newToken = repository.requestSessionToken(apiKey, oldToken)
            // Stored token is cleared only when the token changed and a non-blank one existed
            // before.
            if (newToken != oldToken && !oldToken.isNullOrBlank()) {
                repository.authStorage.clearSessionToken()
                Logger.debug("Session token was successfully refreshed")
            }
            newToken
        } catch (e: Exception) {
            Logger.log(2, "Failed to refresh session token", null, e)
            null
        }
    }
}
