package io.drasalio.auth.presentation.screen.singIn

import com.facebook.AccessToken

import io.drasalio.auth.domain.model.GoogleSignInResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.VmIntent

/**
 * Every user or system event on the sign-in screen is one case here; the interface is sealed, so a
 * `when` over it must handle each case, and a new case breaks non-exhaustive handlers at compile
 * time.
 */
sealed interface SignInIntent : VmIntent {
    /**
     * Fired when the sign-in screen appears.
     */
    data object OnAppeared : SignInIntent

    /**
     * Fired when the email field changes.
     */
    data class OnEmailAddressChanged(val emailAddress: String) : SignInIntent

    /**
     * Fired when the password field changes.
     */
    data class OnPasswordChanged(val password: String) : SignInIntent

    /**
     * Fired when the sign-in button is clicked.
     */
    data object OnSignInClick : SignInIntent

    /**
     * Fired when the forgot-password button is clicked.
     */
    data object OnForgotPasswordClick : SignInIntent

    /**
     * Fired when the sign-up button is clicked.
     */
    data object OnSignUpClick : SignInIntent

    /**
     * Fired when "Sign in with Google" is clicked.
     */
    data object OnSignInWithGoogleClick : SignInIntent

    /**
     * Fired when "Sign in with Facebook" is clicked.
     */
    data object OnSignInWithFacebookClick : SignInIntent

    /**
     * Fired when the back button is clicked.
     */
    data object OnBackClick : SignInIntent

    /**
     * Fired when a Google Sign-In result is received.
     */
    data class OnGoogleSignInResultReceived(
        val result: Result<GoogleSignInResult>
    ) : SignInIntent

    /**
     * Fired when a Facebook sign-in result is received; unlike the Google result, a success here
     * always carries a non-null token.
     */
    data class OnFacebookSignInResultReceived(
        val result: Result<AccessToken>
    ) : SignInIntent

    /**
     * Fired when the user confirms the generic error dialog.
     */
    data object OnDismissErrorDialog : SignInIntent

    /**
     * Fired when the user confirms the MFA error dialog.
     */
    data object OnDismissMfaErrorDialog : SignInIntent

    /**
     * Fired when the TOTP entry dialog should be shown.
     */
    data object OnShowTotpDialog : SignInIntent

    data object OnDismissTotpDialog : SignInIntent

    /**
     * Carries the TOTP code exactly as entered; any trimming or validation happens elsewhere.
     */
    data class OnRetryWithTotpCode(val code: String): SignInIntent
    /**
     * Fired when the user confirms the invitation-required dialog.
     */
    data object OnDismissInvitationRequiredDialog : SignInIntent

    data object OnShowInvitationRequiredDialog : SignInIntent

    /**
     * Fired when the user confirms the resend-confirmation dialog.
     */
    data object OnDismissResendConfirmationDialog : SignInIntent

    data object OnDismissConfirmationSentDialog : SignInIntent

    data object OnDismissConfirmationResentDialog : SignInIntent

    data object OnDismissRegistrationConfirmedDialog : SignInIntent

    data object OnDismissRecoveryCodeFailedDialog : SignInIntent

    /**
     * Fired when the user wants to resend the registration confirmation.
     */
    data object OnResendConfirmation : SignInIntent

    data object OnClearAuthToken : SignInIntent

    /**
     * Carries the registration confirmation code as entered.
     */
    data class OnConfirmRegistration(val code: String) : SignInIntent

    /**
     * Carries the recovery code as entered.
     */
    data class OnApplyRecovery(val code: String) : SignInIntent
}
