/*
 * Defines three analytics events for premoving actions. Each subclass hands the AnalyticsEvent
 * base a fixed event name and a one-entry parameter map keyed "action", whose value is the
 * action's label.
 */
package io.drasalio.shared.feature.premoving.domain.model

import io.drasalio.shared.feature.util.domain.model.AnalyticsEvent

sealed class PremovingAnalyticsEvent(
    name: String,
    parameters: Map<String, Any>
) : AnalyticsEvent(name, parameters) {

    /**
     * The map is built once at construction from action.label alone, so title, description and
     * done are not sent.
     */
    data class ActionClicked(
        val action: PremovingAction,
    ) : PremovingAnalyticsEvent(
        name = "premoving_action_clicked",
        parameters = mapOf("action" to action.label)
    )

    data class ActionSkipped(
        val action: PremovingAction,
    ) : PremovingAnalyticsEvent(
        name = "premoving_action_skipped",
        parameters = mapOf("action" to action.label)
    )

    data class ActionMarkedAsDone(
        val action: PremovingAction,
    ) : PremovingAnalyticsEvent(
        name = "premoving_action_marked_as_done",
        parameters = mapOf("action" to action.label)
    )

}
