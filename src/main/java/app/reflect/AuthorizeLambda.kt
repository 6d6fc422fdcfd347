/*
 * Suspending action that stores credentials on the session manager, then awaits and applies a
 * session response when needed.
 */
package app.reflect

import kotlinx.coroutines.CoroutineScope

class AuthorizeLambda(
    private val token: String?,
    private val keyId: String?,
    private val session: AuthSessionManager,
    private val fallbackToken: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Token and key ID are stored together only when both are non-empty; otherwise a non-empty
        // fallback token is used.
        when {
            !token.isNullOrEmpty() && !keyId.isNullOrEmpty() -> {
                session.setToken(token)
                session.setKeyId(keyId)
            }
            !fallbackToken.isNullOrEmpty() -> session.setFallbackToken(fallbackToken)
        }

        val original = session.getSession()
        if (original == null || session.compareAndSetSession(session.getSession())) {
            val res = session.awaitSession()
            session.applyResponse(res)
        }
    }
}
