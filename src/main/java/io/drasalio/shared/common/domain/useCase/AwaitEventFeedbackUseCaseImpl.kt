/*
 * Polls the feedback repository for one request id until an awaited event arrives, an error event
 * appears or the request budget runs out. Each round checks fetched items for an "error" status
 * first and maps it to an error result. Otherwise it matches normal or warning items to event
 * types and returns the first awaited one. Any exception except cancellation becomes a general
 * error.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.domain.model.EventFeedbackEvents
import io.drasalio.shared.common.domain.model.FeedbackItem
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.errors.EventErrorResult
import io.drasalio.shared.feature.myspace.domain.errors.NewsFeedErrorResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class AwaitEventFeedbackUseCaseImpl(
    private val repo: FeedbackEventRepository
): AwaitEventFeedbackUseCase {

    @Suppress("TooGenericExceptionCaught")
    override suspend operator fun invoke(
        params: AwaitEventFeedbackUseCase.Params
    ): Result<EventFeedbackEvents> {
        try {
            // A maxRequests of zero returns the timeout error without any fetch.
            repeat(params.maxRequests) {
                val response = repo.getFeedbackEvent(params.requestId)
                // An empty item list skips all checks and goes straight to the delay.
                response.items.takeIf { it.isNotEmpty() }?.let { events ->
                    events.firstOrNull { ev -> ev.eventStatus == "error" }?.let { err ->
                        return Result.Error(tryMapError(err))
                    }
                    // With nothing to await, any non-empty response without an error counts as
                    // success.
                    if (params.eventsToAwait.isEmpty()) return Result.Success(EventFeedbackEvents.Empty)
                    events.filter { it.eventStatus == "normal" || it.eventStatus == "warning" }
                        .map { ev -> matchEvent(ev) }
                        .firstOrNull { it in params.eventsToAwait }
                        ?.let { return Result.Success(it) }
                }
                // This also runs after the last fetch, so a timeout arrives one interval late.
                delay(params.interval)
            }
            return Result.Error(EventErrorResult.EventFeedbackTimeout)
        } catch (cause: Throwable) {
            // Rethrowing keeps coroutine cancellation working instead of reporting it as a
            // failure.
            if (cause is CancellationException) throw cause
            return Result.Error(
                SpaceErrorResult.General(null, cause)
            )
        }
    }

    private fun matchEvent(event: FeedbackItem) = EventFeedbackEvents.match(event.eventName)

    private fun tryMapError(error: FeedbackItem): ErrorResult = when (matchEvent(error)) {
        EventFeedbackEvents.CannotActivateAlreadyActivatedUserNotificationSetting,
        EventFeedbackEvents.CannotDeactivateAlreadyDeactivatedUserNotificationSetting -> NewsFeedErrorResult.NotificationStateAlreadyChanged
        else -> EventErrorResult.EventFeedbackError(error)
    }
}
