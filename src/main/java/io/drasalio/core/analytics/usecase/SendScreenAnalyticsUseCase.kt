/*
 * Forwards a screen view, an optional fragment name and key-value parameters to the injected
 * provider as a use case, and reports success once the provider call returns.
 */
package io.drasalio.core.analytics.usecase

import io.drasalio.core.analytics.AnalyticsProvider
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult

class SendScreenAnalyticsUseCase(
    private val analytics: AnalyticsProvider,
) : UseCaseResult<SendScreenAnalyticsUseCase.Params, Unit> {

    data class Params(
        val screen: ScreenAnalytics,
        val fragmentName: String? = null,
        val bundle: List<Pair<AnalyticsParam, Any?>> = emptyList(),
    )

    override suspend fun invoke(params: Params): Result<Unit> {
        analytics.sendScreenAnalytics(
            screen = params.screen,
            fragmentName = params.fragmentName,
            params = params.bundle
        )
        /**
         * Exceptions from the provider propagate rather than producing a failure result.
         */
        return Result.Success(Unit)
    }

}
