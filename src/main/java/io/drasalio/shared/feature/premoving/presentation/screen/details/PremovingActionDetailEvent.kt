/*
 * Lists the one-off events the action detail screen emits: go back, place a call, write an email,
 * open a link or show an error.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.details

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface PremovingActionDetailEvent : VmEvent {
    data object NavigateBack : PremovingActionDetailEvent

    data class Call(val phoneNumber: String) : PremovingActionDetailEvent

    /**
     * Subject and body are nullable, so an email can carry just an address.
     */
    data class Email(
        val email: String,
        val subject: String?,
        val body: String?
    ) : PremovingActionDetailEvent

    data class Link(val url: String) : PremovingActionDetailEvent

    data class Error(val error: ErrorResult) : PremovingActionDetailEvent
}
