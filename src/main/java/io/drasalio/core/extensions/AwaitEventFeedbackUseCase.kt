/*
 * Turns a command's response into a feedback wait: awaitWith sends the response to
 * AwaitEventFeedbackUseCase, and the invoke overload builds Params from its requestId plus
 * defaults.
 */
package io.drasalio.core.extensions

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.shared.common.domain.model.EventFeedbackEvents
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.model.Result

import kotlin.time.Duration

/**
 * On Error, the wait runs only if the error carries response data, else the inner result is null.
 * The outer error is always kept.
 */
suspend fun Result<CommandResponseDto>.awaitWith(uc: AwaitEventFeedbackUseCase): Result<Result<EventFeedbackEvents>> = when (this) {
    is Result.Success -> Result.Success(uc.invoke(data))
    is Result.Error -> Result.Error(error, data?.let { uc.invoke(commandResponse = it) })
}

suspend operator fun AwaitEventFeedbackUseCase.invoke(
    commandResponse: CommandResponseDto,
    interval: Duration = FeedbackEventRepository.ASYNC_DELAY,
    maxRequests: Int = 12,
    eventsToAwait: List<EventFeedbackEvents> = emptyList(),
): Result<EventFeedbackEvents> = invoke(
    AwaitEventFeedbackUseCase.Params(
        requestId = commandResponse.requestId,
        interval = interval,
        maxRequests = maxRequests,
        eventsToAwait = eventsToAwait,
    )
)
