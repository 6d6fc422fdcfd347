/*
 * One-off events that the sign-up view model sends for the screen to act on: an error to show, a
 * navigation, or a Google or Facebook sign-up flow to start.
 */
package io.drasalio.auth.presentation.screen.signUp

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

/**
 * One-off events of the sign-up screen.
 */
sealed interface SignUpEvent : VmEvent {
    data class Error(val error: ErrorResult) : SignUpEvent
    data object NavigateBack : SignUpEvent
    data object NavigateToWelcome : SignUpEvent
    data object GoogleSignUp : SignUpEvent
    data object FacebookSignUp : SignUpEvent
    data object SkipSignUpWithInvitation : SignUpEvent
}
