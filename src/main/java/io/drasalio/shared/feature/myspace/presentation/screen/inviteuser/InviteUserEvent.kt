/*
 * Defines the one-shot events the invite-user screen receives: leaving, hiding the keyboard, or
 * reporting an error.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.inviteuser

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface InviteUserEvent : VmEvent {
    data object NavigateBack : InviteUserEvent

    data object CloseKeyboard : InviteUserEvent

    data class Error(val error: ErrorResult) : InviteUserEvent
}
