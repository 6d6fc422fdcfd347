/*
 * Forwards analytics events to an AnalyticsSource, passing each event's name and parameters
 * through unchanged.
 */
package io.drasalio.shared.feature.util.data.repository

import io.drasalio.shared.feature.util.data.source.AnalyticsSource
import io.drasalio.shared.feature.util.domain.model.AnalyticsEvent
import io.drasalio.shared.feature.util.domain.repository.AnalyticsRepository

class AnalyticsRepositoryImpl(
    private val source: AnalyticsSource
) : AnalyticsRepository {

    override fun logEvent(event: AnalyticsEvent) {
        source.logEvent(eventName = event.name, params = event.parameters)
    }

}
