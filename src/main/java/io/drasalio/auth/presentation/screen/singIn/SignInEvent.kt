/*
 * Defines the closed set of one-shot events that the sign-in view model emits, so a `when` on
 * SignInEvent must handle every case.
 */
package io.drasalio.auth.presentation.screen.singIn

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface SignInEvent : VmEvent {

    data object NavigateToSignUp : SignInEvent

    /**
     * This and NavigateToSpaceSelection are plain classes rather than data classes, so two
     * instances with the same method are not equal to each other.
     */
    class NavigateToWelcome(val method: String) : SignInEvent

    class NavigateToSpaceSelection(val method: String) : SignInEvent

    data object NavigateBack : SignInEvent

    data object NavigateToPasswordRecovery : SignInEvent

    data class Error(val error: ErrorResult) : SignInEvent

    data object GoogleSignIn : SignInEvent

    data object FacebookSignIn : SignInEvent

    data object NavigateToHome : SignInEvent

    data object ShowInvitationRequiredDialog : SignInEvent
}
