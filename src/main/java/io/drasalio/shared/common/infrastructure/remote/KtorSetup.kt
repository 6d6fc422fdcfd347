/*
 * Builds the app's single configured Ktor client. Each request gets the base URL, a JSON content
 * type and a user agent, and bodies go through a lenient JSON codec. On a 401, the bearer refresh
 * block compares the rejected Authorization header with the current tokens from TokenProvider and
 * the user id in SettingsRepository. It then either retries with a session token, fetches a new
 * one, or logs the user out. Logging and an interceptor around sending trace the traffic.
 */
package io.drasalio.shared.common.infrastructure.remote

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.client.plugins.plugin
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.userAgent
import io.ktor.serialization.kotlinx.json.json
import io.drasalio.shared.common.domain.useCase.GetNewSessionTokenUseCase
import io.drasalio.shared.common.domain.useCase.LogoutAndRestartUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlin.Lazy

/**
 * Both use cases are passed as Lazy, so neither is created until the first 401 needs it.
 */
internal fun createKtorClient(
    engine: HttpClientEngine,
    baseUrl: String,
    appInfoProvider: AppInfoProvider,
    userAgentProvider: UserAgentProvider,
    tokenProvider: TokenProvider,
    settings: SettingsRepository,
    logoutAndRestart: Lazy<LogoutAndRestartUseCase>,
    getNewSessionToken: Lazy<GetNewSessionTokenUseCase>,
): HttpClient {
    val logger = Logger.withTag("Ktor")
    return HttpClient(engine) {

        // Non-2xx responses become exceptions for callers, but the Auth plugin still sees a 401
        // first and may retry.
        expectSuccess = true

        install(DefaultRequest) {
            url(baseUrl)
            contentType(ContentType.Application.Json)
            userAgent(userAgentProvider())
        }

        install(ContentNegotiation) {
            json(
                json = Json {
                    // Extra server fields are skipped instead of failing decoding.
                    ignoreUnknownKeys = true
                    prettyPrint = appInfoProvider.isDebug
                    // Null properties are left out when encoding, and missing nullable fields
                    // decode as null.
                    explicitNulls = false
                },
            )
        }

        install(Logging) {
            this.logger = io.ktor.client.plugins.logging.Logger.SIMPLE
            // Full request and response logging happens only in debug builds; release builds log
            // nothing through this plugin.
            level = if (appInfoProvider.isDebug) LogLevel.ALL else LogLevel.NONE
        }

        install(Auth) {
            bearer {
                // this block gets called when a request receives a 401 response
                refreshTokens {
                    // This is the exact header value the failed request carried, which may be
                    // older than what TokenProvider holds now.
                    val key = this.response.request.headers["Authorization"]
                    logger.i("Queuing 401 for request:  \"${response.request.url}\"")
                    logger.i("The token is present:     ${!key.isNullOrEmpty()}")

                    // User was logged out before this response was received
                    if (settings.userId.isNullOrEmpty()) {
                        logger.i("There is no user logged in")
                        if (!key.isNullOrEmpty()) {
                            // In this scenario the current request has token headers, same as the response
                            // However, they are now outdated, so the user needs to be logged out
                            logger.i("Logging the user out")
                            logoutAndRestart.value()
                        }
                        // Returning null gives up the refresh, so the failed request is not
                        // retried.
                        return@refreshTokens null
                    }

                    // user is still logged in — let's check if we're just using old token
                    val authToken = tokenProvider.authToken
                    val sessionToken = tokenProvider.sessionToken
                    logger.i("Process 401 for request:  \"${response.request.url}\"")
                    logger.i("Current auth token is present:    ${authToken.isNotEmpty()}")
                    logger.i("Current session token is present: ${sessionToken.isNotEmpty()}")

                    // An empty current auth token means there is nothing to refresh.
                    if (authToken.isEmpty()) {
                        // We don't have a token, so we have nothing to refresh
                        return@refreshTokens null
                    }

                    if (key.isNullOrEmpty()) {
                        logger.i("User used an empty key")
                        return@refreshTokens null
                    }

                    // Every path inside this branch returns, so the code after it runs only when
                    // the rejected header equals the current auth token.
                    if (key != authToken) {
                        // Key differs from the current session token.
                        // Rotate them and return the most up to date one
                        if (key != sessionToken &&
                            sessionToken.isNotEmpty() &&
                            key.length == sessionToken.length &&
                            key.isNotEmpty()
                        ) {
                            // A differing header of the same length as a non-empty session token
                            // is treated as an outdated session token. For example, a key "Bearer
                            // abc" against a session token "Bearer xyz" retries with the current
                            // raw session token instead of fetching a new one.
                            logger.i("Replacing old session token")
                            // The plugin puts "Bearer " in front, so the raw token is handed on.
                            return@refreshTokens BearerTokens(
                                accessToken = tokenProvider.rawSessionToken,
                                refreshToken = tokenProvider.rawSessionToken,
                            )
                        }

                        // Request a new session token
                        return@refreshTokens withContext(Dispatchers.IO) {
                            // The call runs on the IO dispatcher, and a failed result becomes null
                            // through getOrNull.
                            val newToken = getNewSessionToken.value().getOrNull()
                            when {
                                // If the rejected header matches the built form of the fetched
                                // token, retrying would send the same value again, so no retry
                                // happens.
                                key == newToken?.buildAuthToken() -> {
                                    logger.i("Server returned the same token")
                                    null
                                }
                                // A non-empty token is returned in both fields, and the plugin
                                // resends the request with it.
                                !newToken.isNullOrEmpty() -> {
                                    logger.i("Retrying the request now")
                                    BearerTokens(newToken, newToken)
                                }
                                else -> {
                                    // A null or empty result means no usable token could be
                                    // fetched, so the session is ended.
                                    logger.i("Failed to obtain a new token, logging out")
                                    logoutAndRestart.value()
                                    null
                                }
                            }
                        }
                    }

                    // The auth token itself was rejected, so the user has to be logged out
                    logger.i("Token matches auth token, logging out")
                    // The server rejected the very token the app currently holds, so refreshing
                    // cannot help.
                    logoutAndRestart.value()
                    null
                }
            }
        }

        install(HttpCache)

        // Together with expectSuccess, a 3xx response surfaces as an error instead of being
        // followed.
        followRedirects = false
    }.also { client ->
        client.plugin(HttpSend).intercept { request ->
            logger.i("Making request: ${request.url}")
            // Each outgoing request is logged and then passed on unchanged, including the retries
            // started by the Auth plugin.
            execute(request)
        }
    }
}
