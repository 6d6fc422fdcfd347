/*
 * Forwards an analytics event and its key-value parameters to the injected provider through the
 * shared use-case contract, and reports success once the provider call returns.
 */
package io.drasalio.core.analytics.usecase

import io.drasalio.core.analytics.AnalyticsProvider
import io.drasalio.core.analytics.model.AnalyticsEvent
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult

class SendAnalyticsEventUseCase(
    private val analytics: AnalyticsProvider,
) : UseCaseResult<SendAnalyticsEventUseCase.Params, Unit> {

    data class Params(
        val event: AnalyticsEvent,
        val bundle: List<Pair<AnalyticsParam, Any?>> = emptyList(),
    )

    override suspend operator fun invoke(params: Params): Result<Unit> {
        analytics.sendAnalyticsEvent(params.event, params.bundle)
        /**
         * Success is unconditional, so an exception thrown by the provider propagates instead of
         * becoming a failure result.
         */
        return Result.Success(Unit)
    }

}
