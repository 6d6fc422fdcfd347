/*
 * Returns the session manager's authorization response, first awaiting and applying one when
 * needed; a closed session yields null.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.analytics.AuthorizationResponse

class AuthorizationAwaiter(private val session: AuthSessionManager) : AuthorizationFetcher {
    override suspend fun fetchAuthorization(): AuthorizationResponse? {
        if (session.getState() == AuthSessionManager.Status.SessionState.CLOSED) return null

        val original = session.getSession()
        // Awaits only when no session is held or compare-and-set returns true.
        if (original == null || session.compareAndSetSession(session.getSession())) {
            val response = session.awaitSession()
            session.applyResponse(response)
        }
        return session.getSession()
    }
}
