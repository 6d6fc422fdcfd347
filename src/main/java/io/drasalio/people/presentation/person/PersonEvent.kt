/*
 * Defines the events raised as VmEvent for the person presentation layer, each carrying only the
 * data its handler needs, such as an error, email, phone or person.
 */
package io.drasalio.people.presentation.person

import io.drasalio.core.presentation.model.PersonViewItem
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

/**
 * Sealed, so an exhaustive when over these events must cover every subtype.
 */
sealed interface PersonEvent : VmEvent {
    data class Error(val error: ErrorResult) : PersonEvent
    data object NavigateBack: PersonEvent
    data object BlockUserSuccessful: PersonEvent
    data object ReportUserSuccessful: PersonEvent
    data class SendAnEmail(val email: String): PersonEvent
    data class MakeACall(val phone: String): PersonEvent
    data class NavigateToGroupChat(val person: PersonViewItem): PersonEvent
}
