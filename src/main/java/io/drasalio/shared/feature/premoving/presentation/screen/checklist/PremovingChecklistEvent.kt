package io.drasalio.shared.feature.premoving.presentation.screen.checklist

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

/**
 * One-off presentation events emitted by the Pre-Moving Checklist Screen
 * Model.
 *
 * [Call], [Email] and [Link] hand a phone number, an email address or a web
 * link to the screen so it can open the matching app. [ChecklistCompleted]
 * signals that the checklist is done; [Error] carries a failure so the screen
 * can show it.
 */
interface PremovingChecklistEvent : VmEvent {
    /**
     * The number is passed as the raw string, without formatting or validation.
     */
    data class Call(val phoneNumber: String) : PremovingChecklistEvent

    /**
     * Subject and body are nullable so an email can be opened with only an address; null leaves
     * that field unset rather than empty.
     */
    data class Email(val email: String, val subject: String?, val body: String?) : PremovingChecklistEvent

    data class Link(val url: String) : PremovingChecklistEvent

    /** Signals that the checklist has been completed. */
    data object ChecklistCompleted : PremovingChecklistEvent

    /**
     * Wraps the failure as an ErrorResult so the screen receives it once as an event instead of
     * holding it in state.
     */
    data class Error(val error: ErrorResult) : PremovingChecklistEvent
}
