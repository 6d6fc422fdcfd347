/*
 * Signs a user into a session in several stages and reports the outcome as a Result rather than
 * throwing. It first asks the server to create a session, then polls feedback events for the
 * returned request id and fails if any event reports an error. Next it polls for the session token
 * by process id and stores it in settings before the device-token, Firebase and profile calls run.
 * Any exception thrown along the way, including the polling timeouts, ends in the single catch and
 * becomes a General error.
 */
package io.drasalio.core.domain.useCase.sessionToken

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import com.google.gson.Gson
import io.drasalio.android.core.R
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.data.profile.ProfileRepository
import io.drasalio.core.domain.model.CreateSessionRequest
import io.drasalio.core.domain.model.DeviceTokenRequest
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.model.FeedbackItem
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.delay
import retrofit2.HttpException

class GetSessionTokenUseCaseImpl(
    private val coreRepository: CoreRepository,
    private val feedbackEventRepository: FeedbackEventRepository,
    private val preferences: PreferencesRepository,
    private val settings: SettingsRepository,
    private val gson: Gson,
    private val resources: AppResources,
    private val profileRepository: ProfileRepository,
) : GetSessionTokenUseCase {
    /**
     * Success needs a non-empty stored device token and every remote call to succeed. With an
     * empty device token the result is an error, although settings.sessionToken has already been
     * written.
     */
    override suspend fun getSessionTokenWithProcessId(
        userId: String,
        gatewayId: String,
        isPreTenant: Boolean
    ): Result<Unit> {
        try {
            val response = coreRepository.createSessionTokenProcessId(
                CreateSessionRequest(gatewayId = gatewayId, userId = userId)
            )
            val feedbackResponse = getEventFeedback(response.requestId)
            // The first item whose status is "error" ends the flow with that item's message, and
            // the session token is never requested.
            feedbackResponse.items.find { it.eventStatus == "error" }?.let {
                return Result.Error(SpaceErrorResult.General(it.errorMessage, Exception(it.errorMessage)))
            }
            // A null process id gives the generic server-error string instead of starting the
            // token poll.
            val processId = response.processId
                ?: return Result.Error(
                    SpaceErrorResult.General(null, Exception(resources.getString(R.string.error_server_error)))
                )
            // Suspends until the token exists, at most CoreRepository.REQUEST_LIMIT requests.
            val sessionToken = getSessionTokenByPID(processId)
            settings.sessionToken = sessionToken

            if (preferences.deviceToken.isNotEmpty()) {
                // Pre-tenant sessions skip device-token registration but still run the Firebase
                // sign-in and load the profile.
                if (!isPreTenant) coreRepository.updateDeviceToken(
                    DeviceTokenRequest(
                        deviceToken = preferences.deviceToken,
                    )
                )
                coreRepository.firebaseSignInWithCustomToken()
                // Names and avatar come from the fetched profile, while userId is the caller's
                // argument.
                profileRepository.getPersonToEdit().also {
                    settings.firstName = it.firstName
                    settings.lastName = it.lastName
                    settings.avatarUrl = it.avatarUrl
                    settings.userId = userId
                }
                return Result.Success(Unit)
            } else {
                return Result.Error(
                    SpaceErrorResult.General(null, Exception(resources.getString(R.string.error_server_error)))
                )
            }
        } catch (error: Exception) {
            // errorMessage is evaluated twice, so the result's message and its exception carry the
            // same text.
            return Result.Error(
                SpaceErrorResult.General(
                    message = error.errorMessage(gson, resources),
                    Exception(error.errorMessage(gson, resources)),
                )
            )
        }
    }

    // Polls until the session token exists, at most CoreRepository.REQUEST_LIMIT times; a 404
    // means it is not ready yet.
    private suspend fun getSessionTokenByPID(processId: String, requests: Int = 1): String {
        try {
            val response = coreRepository.getSessionTokenWithProcessId(processId)
            return response.sessionToken
        } catch (error: Exception) {
            val err = error as HttpException
            // With REQUEST_LIMIT set to 10, a token that never appears costs 10 requests and 9
            // waits, about 6.3 s of delay, before the timeout.
            if (err.code() == 404) {
                // Retries every 700 ms; after the last request the caller's catch turns the
                // timeout into an error result.
                if (requests >= CoreRepository.REQUEST_LIMIT) throw TimeoutException("Server didn't finish the job in time")
                delay(700)
                return getSessionTokenByPID(processId, requests + 1)
            } else {
                // Any non-404 HTTP error is reported to Crashlytics as handled and rethrown, which
                // stops polling at once.
                CrashlyticsKotlin.sendHandledException(err)
                throw err
            }
        }
    }

    // Polls until the feedback event has at least one item, at most CoreRepository.REQUEST_LIMIT
    // times.
    private suspend fun getEventFeedback(requestId: String, requests: Int = 1): PagingDtoWrapper<FeedbackItem> {
            // Exceptions from this call are not caught here, so a failed request ends polling
            // immediately.
            val response = feedbackEventRepository.getFeedbackEvent(
                requestId
            )
            if (response.items.isNotEmpty()) {
            return response
        }
        // Empty feedback is retried every 700 ms; after the last request the caller's catch turns
        // the timeout into an error result.
        if (requests >= CoreRepository.REQUEST_LIMIT) throw TimeoutException("Server didn't finish the job in time")
        delay(700)
        // Each retry recurses with the count raised by one, so recursion depth never exceeds
        // REQUEST_LIMIT.
        return getEventFeedback(requestId, requests + 1)
    }
}
