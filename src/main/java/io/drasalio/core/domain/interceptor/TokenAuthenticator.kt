/*
 * Decides, when OkHttp receives a 401, whether to resend the request with another Authorization
 * header or give up by returning null. The header that was sent is compared with the stored auth
 * and session tokens, each passed through buildAuthToken so they can be compared with the header.
 * From that comparison the code either resends with the stored session token, asks
 * GetNewSessionTokenUseCase for a new one, or logs out. Logout runs as a coroutine on the injected
 * TokenizerScope, so authenticate returns without waiting for it.
 */
package io.drasalio.core.domain.interceptor

import co.touchlab.kermit.Logger
import io.drasalio.core.extensions.buildAuthToken
import io.drasalio.shared.common.domain.useCase.GetNewSessionTokenUseCase
import io.drasalio.shared.common.domain.useCase.LogoutAndRestartUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin resolves settings and both use cases lazily, on first access.
 */
class TokenAuthenticator(private val clock: Clock, tokenScope: TokenizerScope): Authenticator, KoinComponent {
    private val scope: CoroutineScope = tokenScope.scope
    private val logger = Logger.withTag("TokenAuthenticator")
    private val settings by inject<SettingsRepository>()

    private val logoutAndRestartUseCase by inject<LogoutAndRestartUseCase>()
    private val getNewTokenUseCase by inject<GetNewSessionTokenUseCase>()

    /**
     * Returning a Request makes OkHttp retry with it; returning null hands the 401 back to the
     * caller.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        //grab the token we just tried to use
        val token = response.request.header("Authorization")
        logger.i { "Queuing 401 for request:  \"${response.request.url}\"" }
        // Only whether a token was present reaches the log, never its value.
        logger.i { "The token is:             \"${token.redacted()}\"" }

        //nobody is logged in, there is nothing to refresh
        if (settings.gatewayId.isBlank() || settings.userId.isNullOrEmpty()) {
            logger.i { "There is no user logged in" }

            //a token was sent although no user is logged in
            if (!token.isNullOrEmpty() && token.isNotEmpty()) {
                // This branch returns null even after starting logout.
                logoutAndRestart()
            }

            return null
        }

        // Concurrent 401s are handled one at a time, so each reads settings only after the
        // previous one has finished.
        synchronized(this) {

            //stored tokens in the same form as the header value
            val currentAuthToken = settings.authToken?.buildAuthToken()
            val currentSessionToken = settings.sessionToken?.buildAuthToken()

            logger.i { "Process 401 for request:  \"${response.request.url}\"" }
            logger.i { "Current auth token is:    \"${currentAuthToken.redacted()}\"" }
            logger.i { "Current session token is: \"${currentSessionToken.redacted()}\"" }

            // With no stored auth token, the code gives up without logging out.
            if (currentAuthToken.isNullOrEmpty()) return null
            if (token.isNullOrEmpty() || token.isEmpty()) {
                logger.i { "User used an empty key" }
                return null
            }

            if (token != currentAuthToken) {
                //the request went out with an older session token, retry with the stored one
                if (token != currentSessionToken && !currentSessionToken.isNullOrEmpty() && currentSessionToken.isNotEmpty() && token.length == currentSessionToken.length && token.isNotEmpty()) {
                    logger.i { "Replacing old session token" }

                    // This is taken only when the header differs from both stored values but has
                    // the same length as the session token. For example, a 40-character old header
                    // and a 40-character stored session token lead to one retry with the stored
                    // one.
                    return response
                        .request
                        .newBuilder()
                        .header("Authorization", currentSessionToken)
                        .build()
                }

                //try refreshing the token
                val serverToken = runBlocking {
                    // runBlocking holds this thread and the lock until the use case finishes;
                    // getOrNull turns a failure into null, which leads to the logout branch.
                    getNewTokenUseCase().getOrNull()
                }

                //retrying with the same token would loop forever
                if (token == serverToken?.buildAuthToken()) {
                    logger.i { "Server returned the same token" }
                    return null
                }

                //retry with the new token, otherwise log the user out
                return if (!serverToken.isNullOrEmpty() && serverToken.isNotEmpty()) {
                    // The header is rebuilt from the raw server token, in the same form as the
                    // stored values.
                    logger.i { "Retrying the request now" }

                    response
                        .request
                        .newBuilder()
                        .header("Authorization", serverToken.buildAuthToken())
                        .build()
                } else {
                    logger.i { "Failed to obtain a new token" }
                    logoutAndRestart()

                    null
                }
            } else {
                logger.i { "Token matches auth token, logging out" }
                logoutAndRestart()
            }

            return null
        }
    }

    //hides the token value in log output
    private fun String?.redacted() = if (this == null) null else "<redacted>"

    /**
     * This returns the launched Job immediately, and errors are absorbed by the scope's handler.
     */
    private fun logoutAndRestart() = scope.launch {
        logger.i { "Logging the user out" }
        logoutAndRestartUseCase()
    }
}
