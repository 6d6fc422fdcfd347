/*
 * Holds the sign-in screen's UI state as an immutable VmState: the email and password fields with
 * optional error texts, a loading flag, SSO support, and flags or messages tied to each dialog.
 */
package io.drasalio.auth.presentation.screen.singIn

import io.drasalio.shared.common.viewmodel.VmState

/**
 * Defaults describe an idle form: empty email and password, no error texts, every dialog flag
 * false and both dialog messages null.
 */
data class SignInState(
    val loading: Boolean = false,
    val email: String = "",
    val emailError: String? = null,
    val password: String = "",
    val passwordError: String? = null,
    val isSSOSupported: Boolean = false,
    val isTotpDialogShown: Boolean = false,
    val isInvitationRequiredDialogShown: Boolean = false,
    val errorDialogMessage: String? = null,
    val isRegistrationConfirmedDialogShown: Boolean = false,
    val mfaErrorDialogMessage: String? = null,
    val isRecoveryCodeFailedDialogShown: Boolean = false,
    val isResendConfirmationDialogShown: Boolean = false,
    val isConfirmationResentDialogShown: Boolean = false,
    val isConfirmationSentDialogShown: Boolean = false,
) : VmState
