/*
 * Builds the shared Ktor client on a mock engine that answers 200 with a JSON body only when the
 * Authorization header equals acceptedHeader, and 401 in every other case. Each test steers the
 * client's 401 handling through the tokens it stores and nothing else. One settings source backs
 * the token provider, the settings repository and the renewal use case, so a token renewed through
 * it is what a retried request reads. The list of sent headers and the renewal and logout counters
 * record the path the client took: each test signs in, makes one request and then checks them.
 */
package io.drasalio.shared.common.infrastructure.remote

import io.drasalio.shared.common.domain.useCase.GetNewSessionTokenUseCase
import io.drasalio.shared.common.domain.useCase.LogoutAndRestartUseCase
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.data.repository.SettingsRepositoryImpl
import io.drasalio.shared.feature.util.domain.model.AppVersion
import io.drasalio.shared.feature.util.domain.model.AppWhitelabel
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider
import io.drasalio.shared.feature.util.infrastructure.remote.TenantApiImpl
import io.drasalio.shared.feature.util.infrastructure.source.SettingsSourceImpl
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A 401 on a request of the shared Ktor client: the session token is renewed or rotated and the
 * request retried; a rejected auth token logs the user out.
 */
@RunWith(RobolectricTestRunner::class)
class KtorTokenRefreshTest {
    private val source = SettingsSourceImpl(RuntimeEnvironment.getApplication())
    private val tokens = TokenProviderImpl(source)
    /**
     * Every Authorization header the engine received, in order of arrival; a request without one
     * adds null.
     */
    private val sentHeaders = mutableListOf<String?>()
    /**
     * The one header value the engine accepts; any other value, including a raw auth token, gets
     * 401 with a Bearer challenge.
     */
    private var acceptedHeader = "Bearer fresh-session"
    /**
     * Token the renewal use case hands out; left null, renewal fails with a general error, which
     * is how the failed-renewal test reaches the logout path.
     */
    private var renewedToken: String? = null
    private var logouts = 0
    private var renewals = 0

    private val appInfo = object : AppInfoProvider {
        override val appVersion = AppVersion("1.0", 1)
        override val whitelabel = AppWhitelabel.Drasalio
        override val isDebug = false
        override val isRelease = true
    }

    private val client: HttpClient = createKtorClient(
        engine = MockEngine { request ->
            val header = request.headers[HttpHeaders.Authorization]
            sentHeaders += header
            // Exact string equality, so "Bearer old-session" and "Bearer older-session" both take
            // the 401 branch.
            if (header == acceptedHeader) {
                respond(
                    """{"is_comments_on":true,"allowed_people_count":3}""",
                    HttpStatusCode.OK,
                    headersOf(HttpHeaders.ContentType, "application/json"),
                )
            } else {
                respond("", HttpStatusCode.Unauthorized, headersOf(HttpHeaders.WWWAuthenticate, "Bearer"))
            }
        },
        baseUrl = "https://open-api.example/api/",
        appInfoProvider = appInfo,
        userAgentProvider = object : UserAgentProvider {
            override fun invoke() = "drasalio_1.0_1"
        },
        tokenProvider = tokens,
        settings = SettingsRepositoryImpl(source),
        logoutAndRestart = lazy {
            object : LogoutAndRestartUseCase {
                override suspend fun invoke(): Result<Unit> = Result.Success(Unit).also { logouts++ }
            }
        },
        getNewSessionToken = lazy {
            object : GetNewSessionTokenUseCase {
                override suspend fun invoke(): Result<String> {
                    renewals++
                    val token = renewedToken ?: return Result.Error(SpaceErrorResult.General(null, null))
                    // The renewed token is written to the shared source before it is returned, so
                    // tokens.sessionToken already yields it when the request is retried.
                    source.sessionToken = token
                    return Result.Success(token)
                }
            }
        },
    )

    /**
     * Stores the user id, auth token and session token that the token provider builds
     * Authorization headers from.
     */
    private fun signIn(sessionToken: String) {
        source.userId = "user-1"
        source.authToken = "auth-token"
        source.sessionToken = sessionToken
    }

    @Test
    fun expiredSessionTokenIsRenewedAndTheRequestRetried() = runBlocking {
        signIn("old-session")
        renewedToken = "fresh-session"

        // Traced: the first request carries "Bearer old-session" and gets 401, renewal stores
        // fresh-session, and the retry carries "Bearer fresh-session" and gets 200 with
        // allowed_people_count 3.
        val result = TenantApiImpl(client, tokens).getTenantSettings("tenant-1")

        assertTrue(result is Result.Success)
        assertEquals(3, (result as Result.Success).data.allowedPeopleCount)
        // Exactly two requests are expected; a third would mean the retry was rejected or renewal
        // ran again.
        assertEquals(listOf("Bearer old-session", "Bearer fresh-session"), sentHeaders)
        // The pair compares both counters at once: one renewal and no logout.
        assertEquals(1 to 0, renewals to logouts)
    }

    @Test
    fun failedRenewalLogsTheUserOut() = runBlocking {
        signIn("old-session")

        // renewedToken is still null here, so renewal fails, the call ends as Result.Error, and
        // the client logs out once.
        val result = TenantApiImpl(client, tokens).getTenantSettings("tenant-1")

        assertTrue(result is Result.Error)
        assertEquals(1 to 1, renewals to logouts)
    }

    @Test
    fun staleHeaderIsRetriedWithTheStoredSessionTokenWithoutRenewal() = runBlocking {
        // Another request has already rotated the stored token to the accepted one.
        signIn("fresh-session")

        // The explicit header differs from the stored "Bearer fresh-session"; after the 401 the
        // client retries with the stored token, which is accepted, so renewal is never called.
        client.get("/api/v1/spaces") { header(HttpHeaders.Authorization, "Bearer older-session") }

        assertEquals(listOf("Bearer older-session", "Bearer fresh-session"), sentHeaders)
        assertEquals(0 to 0, renewals to logouts)
    }

    @Test
    fun rejectedAuthTokenLogsTheUserOut() = runBlocking {
        signIn("session")

        val result = runCatching {
            // The header is built from the stored auth token, not the session token; the engine
            // rejects it, and the client answers with a logout rather than a renewal.
            client.get("/api/v1/authentication/my/spaces") { header(HttpHeaders.Authorization, tokens.authToken) }
        }

        // runCatching holds the thrown failure, so the counters can still be checked after the
        // call fails.
        assertTrue(result.isFailure)
        assertEquals(0 to 1, renewals to logouts)
    }
}
