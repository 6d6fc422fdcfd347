/*
 * Defines a use case that maps polling parameters to a Result of EventFeedbackEvents, with
 * interval and attempt count defaulting to the repository constants.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.domain.model.EventFeedbackEvents
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.usecase.UseCaseResult
import kotlin.time.Duration

interface AwaitEventFeedbackUseCase : UseCaseResult<AwaitEventFeedbackUseCase.Params, EventFeedbackEvents> {
    /**
     * An empty eventsToAwait means any non-empty batch without errors ends the wait.
     */
    data class Params(
        val requestId: String,
        val interval: Duration = FeedbackEventRepository.ASYNC_DELAY,
        val maxRequests: Int = FeedbackEventRepository.REQUEST_LIMIT,
        val eventsToAwait: List<EventFeedbackEvents> = emptyList()
    )
}
