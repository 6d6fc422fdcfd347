/*
 * Lets callers pass an event and parameter list directly, and drops the returned Result.
 */
@file:JvmName("SendAnalyticsEventUseCaseKt")

package io.drasalio.core.analytics.usecase

import io.drasalio.core.analytics.model.AnalyticsEvent
import io.drasalio.core.analytics.model.AnalyticsParam

suspend operator fun SendAnalyticsEventUseCase.invoke(
    event: AnalyticsEvent,
    params: List<Pair<AnalyticsParam, Any?>> = emptyList(),
) {
    // The member invoke takes precedence over this extension, so this call runs the use case and
    // does not recurse.
    invoke(SendAnalyticsEventUseCase.Params(event = event, bundle = params))
}
