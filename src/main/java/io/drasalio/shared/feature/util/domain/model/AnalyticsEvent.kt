package io.drasalio.shared.feature.util.domain.model

/**
 * One analytics event: its name and its parameters.
 */
abstract class AnalyticsEvent(
    val name: String,
    val parameters: Map<String, Any>? = null,
)
