/*
 * Polls FeedbackEventRepository for one request id, waiting the given interval between calls,
 * until it returns any items or the request limit runs out. Then the first item with status
 * "error" becomes a General error carrying its message, and otherwise the result is Success.
 * Running out of requests gives a TimeoutException-backed General error, and exceptions thrown
 * inside become General errors with messages built from Gson and AppResources.
 */
package io.drasalio.core.domain.useCase.core

import com.google.gson.Gson
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.model.Result.Error
import io.drasalio.shared.common.model.Result.Success
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.delay

internal class AwaitEventFeedbackLegacyUseCaseImpl(
    private val repo: FeedbackEventRepository,
    private val gson: Gson,
    private val resources: AppResources,
) : AwaitEventFeedbackLegacyUseCase {

    override suspend fun invoke(params: AwaitEventFeedbackLegacyUseCase.Params): Result<Unit> {
        return try {
            var count = 0
            // With maxRequests zero or less, this returns the timeout at once, before any request.
            if (count >= params.maxRequests) {
                return timeoutResult()
            }

            var data = repo.getFeedbackEvent(params.requestId)
            while (data.items.isEmpty()) {
                delay(params.interval)
                // With maxRequests 12 there are at most 12 requests: the delay after the twelfth
                // empty answer raises count to 12 and times out without another call.
                count++
                if (count >= params.maxRequests) {
                    return timeoutResult()
                }
                data = repo.getFeedbackEvent(params.requestId)
            }
            val error = data.items.firstOrNull { it.eventStatus == "error" }
            if (error == null) {
                Success(Unit)
            } else {
                val msg = error.errorMessage
                Error(SpaceErrorResult.General(msg, Exception(msg)))
            }
        } catch (e: Exception) {
            Error(
                SpaceErrorResult.General(
                    e.errorMessage(gson, resources),
                    Exception(e.errorMessage(gson, resources)),
                )
            )
        }

    }

    private fun timeoutResult(): Result<Unit> {
        val msg = "Server didn't finish the job in time"
        val exception = TimeoutException(msg)
        return Error(SpaceErrorResult.General(msg, exception))
    }
}
