/*
 * Contract for handing AnalyticsEvent values to whatever implementation logs them.
 */
package io.drasalio.shared.feature.util.domain.repository

import io.drasalio.shared.feature.util.domain.model.AnalyticsEvent

interface AnalyticsRepository {

    fun logEvent(event: AnalyticsEvent)

}
