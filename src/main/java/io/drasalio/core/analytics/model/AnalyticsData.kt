/*
 * Holds a screen with the parameters to report for it, empty by default.
 */
package io.drasalio.core.analytics.model

data class AnalyticsData(
    val screen: ScreenAnalytics,
    val bundle: List<Pair<AnalyticsParam, Any?>> = emptyList(),
)
