package io.drasalio.core.domain.useCase.core

import io.drasalio.core.data.core.CoreRepository
import io.drasalio.shared.common.usecase.UseCaseResult
import kotlin.time.Duration

/**
 * Delays and repeats the request until the specified event receives a feedback
 */
interface AwaitEventFeedbackLegacyUseCase : UseCaseResult<AwaitEventFeedbackLegacyUseCase.Params, Unit> {

    /**
     * With the defaults, up to 12 fetches are made, one interval apart; a non-positive maxRequests
     * yields a timeout before any request.
     */
    data class Params(
        val requestId: String,
        val interval: Duration = CoreRepository.ASYNC_DELAY,
        val maxRequests: Int = 12,
    )

}
