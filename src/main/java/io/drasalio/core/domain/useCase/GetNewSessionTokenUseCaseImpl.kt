/*
 * Obtains a fresh session token in three blocking stages. It requests session creation for the
 * stored gateway and user ids, polls feedback events for that request until one reports "error" or
 * "process_finish", then polls the process id for the token itself. A missing id, IOException,
 * unsuccessful response, missing body or timeout yields null, which invoke turns into an
 * UnknownError result. A non-empty token is also saved to settings.sessionToken. Polling goes
 * through the inline retryFor, so a return inside its block leaves the enclosing method at once.
 */
package io.drasalio.core.domain.useCase

import android.os.SystemClock
import co.touchlab.kermit.Logger
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.domain.model.CreateSessionRequest
import io.drasalio.shared.common.domain.useCase.GetNewSessionTokenUseCase
import io.drasalio.shared.common.extension.toError
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.datetime.Clock
import java.io.IOException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class GetNewSessionTokenUseCaseImpl(
    private val settings: SettingsRepository,
    private val coreRepository: CoreRepository,
    private val clock: Clock,
) : GetNewSessionTokenUseCase {
    private val logger = Logger.withTag("GetNewSessionTokenUseCaseImpl")

    /**
     * Any non-null string counts as success, including an empty one.
     */
    override suspend operator fun invoke(): Result<String> {
        return getNewToken().let {
            it?.toSuccess() ?: SpaceErrorResult.UnknownError.toError()
        }
    }

    private fun getNewToken(): String? {
        val gatewayId = settings.gatewayId
        // Without a user id no request is sent at all.
        val userId = settings.userId ?: return null
        val request = CreateSessionRequest(
            gatewayId = gatewayId,
            userId = userId,
        )

        val requestTokenCall = coreRepository.refreshSessionToken(request)
        // Only IOException is caught here; other exceptions from execute propagate to the caller.
        val response = try { requestTokenCall.execute() } catch (e: IOException) { return null }
        when {
            // 401 is tested before isSuccessful only to log a separate message; both branches
            // return null.
            response.code() == 401 -> {
                logger.i("Auth token used to get a session one is invalid")
                return null
            }
            !response.isSuccessful -> {
                logger.i("Session token creation was not successful")
                return null
            }
            else -> {
                val body = response.body()
                if (body == null) {
                    logger.i("Cannot refresh token (no body): ${response.message()}")
                    return null
                } else {
                    val processId = body.processId
                    if (processId == null) {
                        logger.i("Cannot refresh token (empty process id)")
                        return null
                    } else {
                        // Each iteration sends a new feedback call for body.requestId. The returns
                        // inside are non-local and end getNewToken directly.
                        retryFor {
                            val feedbackCall = coreRepository
                                .getFeedbackEventSync(body.requestId)
                            val data = try { feedbackCall.execute() } catch (e: IOException) { return null }

                            val feedbackMessage = "Event feedback for refresh token is: $data"
                            logger.i(feedbackMessage)

                            if (data.isSuccessful) {
                                val eventWrapper = data.body()
                                if (eventWrapper == null) {
                                    logger.i("Event feedback for refresh token is failed: ${data.message()}")
                                    return null
                                }
                                val tokenStillBeingCreated = eventWrapper.items
                                    .any { it.eventStatus == "error" }

                                val tokenCreated = eventWrapper.items
                                    .any { it.eventStatus == "process_finish" }

                                // If both statuses are present, the "error" event wins and no
                                // token is queried.
                                if (tokenStillBeingCreated) {
                                    val event = eventWrapper.items
                                        .first { it.eventStatus == "error" }

                                    logger.i("Creating session token failed: ${event.errorMessage}")
                                    return null
                                }

                                // When neither status is present, or the feedback response is
                                // unsuccessful, the loop sleeps and polls again.
                                if (tokenCreated) {
                                    // This runs its own 10 second deadline, so the total wait can
                                    // reach about 20 seconds.
                                    val tok = queryNewSession(processId)
                                    if (tok == null) {
                                        return null
                                    } else {
                                        // An empty token is returned but not stored in settings.
                                        if (tok.isNotEmpty()) {
                                            logger.i("Got new session token")
                                            settings.sessionToken = tok
                                        }
                                        return tok
                                    }
                                }
                            }
                        }
                        // Reached only when the feedback deadline passes without an "error" or
                        // "process_finish" event.
                        return null
                    }
                }
            }
        }
    }

    /**
     * Polls by process id until a successful response arrives or the deadline passes. Unsuccessful
     * responses other than 401 are retried.
     */
    private fun queryNewSession(processId: String): String? {
        val call =
            coreRepository.refreshSessionTokenByProcessId(processId)

        retryFor {
            // Each attempt needs a fresh call; a call can only be executed once
            val response = try { call.clone().execute() } catch (e: IOException) { return null }
            // Other unsuccessful codes fall through, so the loop sleeps and retries until the
            // deadline.
            if (response.isSuccessful || response.code() == 401) {
                if (response.code() == 401) {
                    logger.i("User tried to use invalid auth token")
                    logger.e("User tried to use invalid auth token")
                    return null
                }
                val body = response.body()
                if (body == null) {
                    logger.i("No body for querying session token")
                    return null
                } else {
                    return body.sessionToken
                }
            }
        }
        logger.e("Failed to obtain session token in time")
        return null
    }

    private inline fun retryFor(
        duration: Duration = 10.seconds,
        intervals: Duration = 50.milliseconds,
        block: () -> Unit
    ) {
        // With the defaults the deadline is now plus 10 seconds, so at most about 200 attempts fit
        // at 50 ms intervals, fewer when calls are slow. The block runs at least once. Because the
        // sleep follows every attempt, the loop can end up to one interval plus call time past the
        // deadline.
        val deadline = clock.now() + duration
        while (clock.now() < deadline) {
            block()
            // Blocks the current thread rather than suspending.
            SystemClock.sleep(intervals.inWholeMilliseconds)
            logger.i("Retrying operation")
        }
    }
}
