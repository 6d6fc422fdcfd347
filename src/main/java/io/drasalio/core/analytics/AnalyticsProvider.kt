/*
 * Declares suspending calls for reporting named events and screen views, each with a list of
 * key-value parameters whose encoding is left to implementations.
 */
package io.drasalio.core.analytics

import io.drasalio.core.analytics.model.AnalyticsEvent
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics

interface AnalyticsProvider {
    suspend fun sendAnalyticsEvent(event: AnalyticsEvent, params: List<Pair<AnalyticsParam, Any?>>)
    suspend fun sendScreenAnalytics(
        screen: ScreenAnalytics,
        fragmentName: String?,
        params: List<Pair<AnalyticsParam, Any?>>,
    )
}
