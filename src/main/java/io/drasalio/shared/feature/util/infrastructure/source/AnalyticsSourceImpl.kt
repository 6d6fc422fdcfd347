/*
 * Passes each analytics event, a name plus an optional parameter map, unchanged to the injected
 * FirebaseAnalytics instance.
 */
package io.drasalio.shared.feature.util.infrastructure.source

import dev.gitlive.firebase.analytics.FirebaseAnalytics
import io.drasalio.shared.feature.util.data.source.AnalyticsSource

internal class AnalyticsSourceImpl(private val analytics: FirebaseAnalytics) : AnalyticsSource {

    override fun logEvent(name: String, parameters: Map<String, Any>?) = analytics.logEvent(name, parameters)
}
