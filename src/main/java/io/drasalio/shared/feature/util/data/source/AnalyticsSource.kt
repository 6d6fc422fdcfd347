/*
 * Sends one named analytics event with optional parameters.
 */
package io.drasalio.shared.feature.util.data.source

interface AnalyticsSource {
    fun logEvent(eventName: String, params: Map<String, Any>?)
}
