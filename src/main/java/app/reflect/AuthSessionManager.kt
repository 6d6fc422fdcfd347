package app.reflect

import com.assaabloy.mobilekeys.api.analytics.AuthorizationResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Written from its callers (`AuthorizationAwaiter`, `AuthorizeLambda`, `ResetSessionAction`, `ExceptionHandlerElement`):
 * the session of the tokens that the vendor's analytics server issues. It holds the credentials that the app gave
 * (a token with its key id, or a fallback token) and the last authorization; [awaitSession] asks [requestSession] for
 * a new one, once for all who wait at the same time; [authorize] and [reset] start the closures `AuthorizeLambda`
 * (under `ExceptionHandlerElement`) and `ResetSessionAction`. The exchange with the server (its address and its request) is
 * not in the tree: whoever makes the manager supplies it (no file makes one).
 */
class AuthSessionManager(
    private val requestSession: suspend (token: String, keyId: String, fallbackToken: String) -> AuthorizationResponse?
) {
    object Status {
        enum class SessionState { OPEN, CLOSED }
    }

    /** The request in flight, that all who await a session share. */
    class Awaiter {
        private var current: CompletableDeferred<AuthorizationResponse?>? = null

        @Synchronized
        fun current(): CompletableDeferred<AuthorizationResponse?>? = current

        /** The request in flight and whether the caller starts it. */
        @Synchronized
        internal fun join(): Pair<CompletableDeferred<AuthorizationResponse?>, Boolean> =
            current?.let { it to false } ?: CompletableDeferred<AuthorizationResponse?>().let { current = it; it to true }

        /** Hands [response] to all who wait and forgets the request. */
        @Synchronized
        fun clear(response: AuthorizationResponse?) {
            current?.complete(response)
            current = null
        }
    }

    @Volatile private var token = ""
    @Volatile private var keyId = ""
    @Volatile private var fallbackToken = ""
    @Volatile private var status = ""
    @Volatile private var session: AuthorizationResponse? = null
    private val pendingAwaiter = Awaiter()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + ExceptionHandlerElement(CoroutineExceptionHandler, this))

    /** Takes the app's credentials and, unless the authorization held is still good, fetches one with them. */
    fun authorize(token: String?, keyId: String?, fallbackToken: String?) {
        scope.launch { AuthorizeLambda(token, keyId, this@AuthSessionManager, fallbackToken)(this) }
    }

    /** Forgets the credentials and the authorization, and releases all who wait for one. */
    fun reset() = ResetSessionAction(this)()

    /** Closed while the app has given no credentials (a token with its key id, or a fallback token). */
    fun getState(): Status.SessionState =
        if ((token.isEmpty() || keyId.isEmpty()) && fallbackToken.isEmpty()) Status.SessionState.CLOSED else Status.SessionState.OPEN

    fun getSession(): AuthorizationResponse? = session

    /**
     * Whether [current] has run out and must be renewed: its lifetime (`expiresIn`, seconds) from when it was
     * captured (milliseconds), less its buffer (milliseconds), has passed.
     */
    fun compareAndSetSession(current: AuthorizationResponse?): Boolean =
        current == null || System.currentTimeMillis() >= current.capturedTime + current.expiresIn * 1000 - current.bufferTime

    suspend fun awaitSession(): AuthorizationResponse? {
        val (request, starts) = pendingAwaiter.join()
        if (starts) {
            var response: AuthorizationResponse? = null
            try {
                response = requestSession(token, keyId, fallbackToken)
            } finally {
                pendingAwaiter.clear(response)
            }
        }
        return request.await()
    }

    fun applyResponse(response: AuthorizationResponse?) {
        session = response
    }

    fun setToken(token: String) {
        this.token = token
    }

    fun setKeyId(keyId: String) {
        this.keyId = keyId
    }

    fun setFallbackToken(fallbackToken: String) {
        this.fallbackToken = fallbackToken
    }

    fun setStatus(status: String) {
        this.status = status
    }

    fun getPendingAwaiter(): Awaiter = pendingAwaiter

    fun getCurrentAwaiter(): CompletableDeferred<AuthorizationResponse?>? = pendingAwaiter.current()
}
