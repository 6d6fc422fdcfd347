@file:JvmName("AwaitEventFeedbackUseCaseKt")

package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.data.model.CommandResponseDto
import io.drasalio.shared.common.domain.model.EventFeedbackEvents
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.model.Result
import kotlin.time.Duration

/**
 * Awaits the feedback events of the given request id and returns a
 * `Result<EventFeedbackEvents>`.
 */
suspend operator fun AwaitEventFeedbackUseCase.invoke(
    requestId: String,
    interval: Duration = FeedbackEventRepository.ASYNC_DELAY,
    maxRequests: Int = FeedbackEventRepository.REQUEST_LIMIT,
    eventsToAwait: List<EventFeedbackEvents> = emptyList()
): Result<EventFeedbackEvents> {
    // Wraps the loose arguments into Params with the same defaults as Params itself.
    return invoke(AwaitEventFeedbackUseCase.Params(requestId, interval, maxRequests, eventsToAwait))
}

/**
 * Awaits the feedback events of the request id of the given [CommandResponseDto] and returns a
 * `Result<EventFeedbackEvents>`.
 */
suspend operator fun AwaitEventFeedbackUseCase.invoke(
    commandResponse: CommandResponseDto,
    interval: Duration = FeedbackEventRepository.ASYNC_DELAY,
    maxRequests: Int = FeedbackEventRepository.REQUEST_LIMIT,
    eventsToAwait: List<EventFeedbackEvents> = emptyList()
): Result<EventFeedbackEvents> {
    // Only the request id of the command response is used for polling.
    return invoke(
        AwaitEventFeedbackUseCase.Params(
            requestId = commandResponse.requestId,
            interval = interval,
            maxRequests = maxRequests,
            eventsToAwait = eventsToAwait,
        )
    )
}

/** Awaits the feedback of a command result; an error keeps its error and carries the awaited result if it had data. */
suspend fun Result<CommandResponseDto>.awaitWith(uc: AwaitEventFeedbackUseCase): Result<Result<EventFeedbackEvents>> = when (this) {
    is Result.Success -> Result.Success(uc.invoke(data))
    is Result.Error -> Result.Error(error, data?.let { cmd -> uc.invoke(cmd) })
}
