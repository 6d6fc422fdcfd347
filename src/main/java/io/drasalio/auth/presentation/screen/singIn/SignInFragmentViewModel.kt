/*
 * Drives the sign-in screen. Intents arrive through applyIntent, which does one of three things:
 * changes SignInState via update, emits one-off SignInEvent values for navigation and provider
 * sign-in, or calls the injected use cases. Email/password sign-in runs in its own viewModelScope
 * coroutine and maps auth failures onto dialog flags and messages in state, including a second
 * pass with a TOTP code. Google and Facebook results return as intents once the screen has run the
 * provider flow, and are then exchanged through the same SignInUseCase. Each successful path ends
 * in NavigateToSpaceSelection tagged with the method used, and two private fields carry a resend
 * cooldown across calls.
 */
package io.drasalio.auth.presentation.screen.singIn

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.facebook.GraphRequest
import io.drasalio.android.auth.R
import io.drasalio.auth.data.model.gson.EmailPasswordSignIn
import io.drasalio.auth.domain.model.GoogleSignInResult
import io.drasalio.auth.domain.model.SSOAction
import io.drasalio.auth.domain.useCase.IsSSOSupportedUseCase
import io.drasalio.auth.domain.useCase.signIn.ClearSettingsAuthTokenUseCase
import io.drasalio.auth.domain.useCase.signIn.ConfirmRegistrationUseCase
import io.drasalio.auth.domain.useCase.signIn.ResendConfirmationUseCase
import io.drasalio.auth.domain.useCase.signIn.SignInUseCase
import io.drasalio.auth.domain.useCase.signIn.UpdatePreferencesUserEmailUseCase
import io.drasalio.core.domain.errors.AuthErrorResult
import io.drasalio.core.extensions.isEmail
import io.drasalio.core.extensions.isNotEmail
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.extension.onError
import io.drasalio.shared.common.extension.onSuccess
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.totp.domain.useCase.RecoverTotpUseCase
import java.time.LocalTime
import kotlinx.coroutines.launch

/**
 * The state starts as a default SignInState; the type arguments fix which intents applyIntent
 * accepts and which events the screen can receive.
 */
class SignInFragmentViewModel(
    private val resources: AppResources,
    private val clearSettingsAuthToken: ClearSettingsAuthTokenUseCase,
    private val confirmRegistration: ConfirmRegistrationUseCase,
    private val isSSOSupported: IsSSOSupportedUseCase,
    private val recoverTotp: RecoverTotpUseCase,
    private val resendConfirmation: ResendConfirmationUseCase,
    private val signIn: SignInUseCase,
    val updatePreferencesUserEmail: UpdatePreferencesUserEmailUseCase

) : BaseIntentViewModel<SignInState, SignInIntent, SignInEvent>(SignInState()) {

    companion object {
        /**
         * Serves both as the Graph API field requested and as the key read from the response JSON,
         * so the two uses must stay equal.
         */
        private const val FACEBOOK_FIELD_EMAIL = "email"
    }
    /**
     * Only resendConf sets this, to true, and nothing here resets it, so after one resend the
     * one-minute cooldown applies to every later email/password attempt from this instance.
     */
    private var invitationWasSent = false
    /**
     * Holds the time of the latest email/password attempt; it starts at construction, so before
     * any attempt the cooldown is measured from when this view model was created.
     */
    private var lastLoginAttemptTimer = LocalTime.now()

    override suspend fun applyIntent(intent: SignInIntent) {
        when (intent) {
            SignInIntent.OnAppeared -> initialize()
            SignInIntent.OnBackClick -> _events.emit(SignInEvent.NavigateBack)
            is SignInIntent.OnEmailAddressChanged -> onEmailChanged(intent.emailAddress)
            is SignInIntent.OnPasswordChanged -> onPasswordChanged(intent.password)
            SignInIntent.OnForgotPasswordClick -> _events.emit(SignInEvent.NavigateToPasswordRecovery)
            // Validation writes both field errors to state first; sign-in starts only when email
            // and password both pass.
            SignInIntent.OnSignInClick -> {
                if (areFieldsValid()) {
                    signInWithEmailPassword()
                }
            }
            SignInIntent.OnSignInWithFacebookClick -> _events.emit(SignInEvent.FacebookSignIn)
            SignInIntent.OnSignInWithGoogleClick -> _events.emit(SignInEvent.GoogleSignIn)
            SignInIntent.OnSignUpClick -> _events.emit(SignInEvent.NavigateToSignUp)
            is SignInIntent.OnRetryWithTotpCode -> retryWithTotpCode(intent.code)
            is SignInIntent.OnApplyRecovery -> applyRecovery(intent.code)
            is SignInIntent.OnGoogleSignInResultReceived -> handleGoogleResult(intent.result)
            is SignInIntent.OnFacebookSignInResultReceived -> handleFacebookResult(intent.result)
            SignInIntent.OnDismissTotpDialog -> update { copy(isTotpDialogShown = false) }
            // Opening the TOTP dialog also clears any earlier MFA error so a stale message is not
            // shown over a fresh code prompt.
            SignInIntent.OnShowTotpDialog -> update { copy(isTotpDialogShown = true, mfaErrorDialogMessage = null) }
            is SignInIntent.OnConfirmRegistration -> confirmReg(intent.code)
            // The outcome of this use case call is not inspected here.
            SignInIntent.OnClearAuthToken -> clearSettingsAuthToken()
            SignInIntent.OnResendConfirmation -> resendConf()
            SignInIntent.OnDismissInvitationRequiredDialog -> update { copy(isInvitationRequiredDialogShown = false) }
            SignInIntent.OnShowInvitationRequiredDialog -> update { copy(isInvitationRequiredDialogShown = true) }
            SignInIntent.OnDismissErrorDialog -> update { copy(errorDialogMessage = null) }
            SignInIntent.OnDismissRegistrationConfirmedDialog -> update { copy(isRegistrationConfirmedDialogShown = false) }
            SignInIntent.OnDismissMfaErrorDialog -> update { copy(mfaErrorDialogMessage = null) }
            SignInIntent.OnDismissRecoveryCodeFailedDialog -> update { copy(isRecoveryCodeFailedDialogShown = false) }
            SignInIntent.OnDismissResendConfirmationDialog -> update { copy(isResendConfirmationDialogShown = false) }
            SignInIntent.OnDismissConfirmationResentDialog -> update { copy(isConfirmationResentDialogShown = false) }
            SignInIntent.OnDismissConfirmationSentDialog -> update { copy(isConfirmationSentDialogShown = false) }
        }
    }

    /**
     * Asks whether SSO sign-in is offered; state keeps its default isSSOSupported unless this
     * succeeds, and a failure is surfaced as a generic Error event.
     */
    private suspend fun initialize() {
        isSSOSupported(IsSSOSupportedUseCase.Params(SSOAction.SIGN_IN))
            .onSuccess { isSupported -> update { copy(isSSOSupported = isSupported) } }
            .onError { error -> _events.emit(SignInEvent.Error(error)) }
    }

    /**
     * A value passing isEmail clears the email error, while a blank or malformed one keeps
     * whatever error was there, so new errors only appear when areFieldsValid runs. Example: with
     * an error shown, typing a valid address sets it to null; deleting back to blank then keeps
     * null.
     */
    private fun onEmailChanged(newEmail: String) {
        update {
            copy(
                email = newEmail,
                emailError =
                    if (newEmail.isBlank()) {
                        emailError
                    } else if (newEmail.isEmail()) {
                        null
                    } else {
                        emailError
                    }
            )
        }
    }

    /**
     * Same pattern as email: any non-blank password clears passwordError, a blank one keeps the
     * current value.
     */
    private fun onPasswordChanged(newPassword: String) {
        update {
            copy(
                password = newPassword,
                passwordError = if (newPassword.isBlank()) passwordError else null
            )
        }
    }

    /**
     * signInWithEmailPassword only launches a coroutine, so the TOTP dialog is hidden right away,
     * before the retry result arrives; a wrong code then shows up as mfaErrorDialogMessage.
     */
    private fun retryWithTotpCode(code: String) {
        signInWithEmailPassword(code)
        update { copy(isTotpDialogShown = false) }
    }

    /**
     * A null totpCode marks a first attempt, which the TOTP failure branch uses to decide between
     * asking for a code and reporting a wrong one. The returned Job is ignored by every caller
     * here.
     */
    private fun signInWithEmailPassword(totpCode: String? = null) = viewModelScope.launch {
        // Cooldown: if made an invitation, and try to resend - check is there less than minute between attempts
        if (LocalTime.now().minusMinutes(1).isBefore(lastLoginAttemptTimer) && invitationWasSent) {
            // Example: last attempt at 10:00:30, now 10:01:10; now minus one minute is 10:00:10,
            // which is before 10:00:30, so with invitationWasSent true the tap is blocked and the
            // sent dialog shown. At 10:01:40 the check passes.
            update { copy(isConfirmationSentDialogShown = true) }
            // Returning here leaves lastLoginAttemptTimer unchanged, so the minute counts from the
            // last real attempt, not from the blocked tap.
            return@launch
        }
        // Save time in case if signIn fails too
        lastLoginAttemptTimer = LocalTime.now()
        update { copy(loading = true) }
        // Credentials are read from current state, not passed in; only the TOTP code comes from
        // the caller.
        signIn(
            SignInUseCase.Params.EmailPassword(
                EmailPasswordSignIn(
                    email = state.value.email,
                    password = state.value.password,
                    totpCode = totpCode
                )
            )
        )
            .onSuccess {
                update { copy(loading = false) }
                // Update data
                updatePreferencesUserEmail(UpdatePreferencesUserEmailUseCase.Params(state.value.email))
                // The argument tags which sign-in method succeeded; confirmReg sends the same
                // "email" tag.
                _events.emit(SignInEvent.NavigateToSpaceSelection("email"))
            }
            .onError { error ->
                update { copy(loading = false) }
                // Only NoInvitationCodeException and AuthErrorResult.Other get special handling;
                // any other error has its message resource id turned into a localized string.
                when (error) {
                    is AuthErrorResult.NoInvitationCodeException ->
                        update { copy(isInvitationRequiredDialogShown = true) }
                    is AuthErrorResult.Other -> {
                        // loginFailureType picks the outcome: a rate limit or any unknown type
                        // shows the server message, an unconfirmed account offers a resend, and a
                        // TOTP failure goes through the code dialog.
                        when (error.report.loginFailureType) {
                            "login_attempts_exceeded" ->
                                update {
                                    copy(
                                        errorDialogMessage = error.report.message
                                    )
                                }
                            "account_not_confirmed" ->
                                update { copy(isResendConfirmationDialogShown = true) }
                            "totp_verification_failed" ->
                                if (totpCode == null) {
                                    // No code was sent yet, so this failure means the account
                                    // needs TOTP; the dialog leads to OnRetryWithTotpCode with the
                                    // entered code.
                                    update { copy(isTotpDialogShown = true) }
                                } else {
                                    // These two known server messages are replaced with the app's
                                    // own wrong-code string; any other TOTP failure text is shown
                                    // as the server sent it.
                                    if (error.report.message == "TOTP validation mismatch." ||
                                        error.report.message == "This account enforces MFA authentication. Please provide TOTP code."
                                    ) {
                                        update {
                                            copy(
                                                mfaErrorDialogMessage = resources.getString(R.string.error_mfa_wrong_code)
                                            )
                                        }
                                    } else {
                                        update {
                                            copy(
                                                mfaErrorDialogMessage = error.report.message
                                            )
                                        }
                                    }
                                }
                            else -> update {
                                copy(
                                    errorDialogMessage = error.report.message
                                )
                            }
                        }
                    }
                    else -> update {
                        // error.message is used here as a string resource id for
                        // resources.getString.
                        copy(
                            errorDialogMessage = resources.getString(error.message)
                        )
                    }
                }
            }
    }

    /**
     * Recovery must succeed before sign-in is retried without a TOTP code. Loading is reset and
     * the TOTP dialog hidden after the recovery call on both outcomes; the retried sign-in runs in
     * its own coroutine and sets loading again itself, so this line does not wait for it.
     */
    private suspend fun applyRecovery(code: String) {
        update { copy(loading = true) }
        recoverTotp(RecoverTotpUseCase.Params(state.value.email, code))
            .onSuccess { signInWithEmailPassword() }
            .onError { update { copy(isRecoveryCodeFailedDialogShown = true) } }
        update { copy(loading = false, isTotpDialogShown = false) }
    }

    /**
     * Cancellation by the user stays silent; other Google failures become Error events, and
     * success exchanges the ID token.
     */
    private suspend fun handleGoogleResult(result: Result<GoogleSignInResult>) {
        when (result) {
            is Result.Success -> signInWithGoogleToken(result.data)
            is Result.Error -> {
                // Do nothing if user canceled sign in with Google
                if (result.error !is AuthErrorResult.CancelledByUser) {
                    _events.emit(SignInEvent.Error(result.error))
                }
            }
        }
    }

    /**
     * The email saved to preferences comes from the Google result, not from the email field in
     * state.
     */
    private suspend fun signInWithGoogleToken(signInResult: GoogleSignInResult) {
        update { copy(loading = true) }
        signIn(
            SignInUseCase.Params.Google(
                idToken = signInResult.idToken
            )
        )
            .onSuccess {
                update { copy(loading = false) }
                updatePreferencesUserEmail(UpdatePreferencesUserEmailUseCase.Params(signInResult.email))
                _events.emit(SignInEvent.NavigateToSpaceSelection("google"))
            }
            .onError { error ->
                update { copy(loading = false) }
                _events.emit(SignInEvent.Error(error))
            }
    }

    /**
     * Same handling as Google: a cancel is ignored, other errors are emitted, success exchanges
     * the access token.
     */
    private suspend fun handleFacebookResult(result: Result<AccessToken>) {
        when (result) {
            is Result.Success -> signInWithFacebookToken(result.data)
            is Result.Error -> {
                // Do nothing if user canceled sign in with Facebook
                if (result.error !is AuthErrorResult.CancelledByUser) {
                    _events.emit(SignInEvent.Error(result.error))
                }
            }
        }
    }

    /**
     * The email lookup starts first and runs asynchronously; sign-in does not wait for it. Unlike
     * the Google path, updatePreferencesUserEmail is not called here.
     */
    private suspend fun signInWithFacebookToken(accessToken: AccessToken) {
        saveFacebookEmail(accessToken)
        update { copy(loading = true) }
        signIn(
            SignInUseCase.Params.Facebook(
                token = accessToken.token
            )
        )
            .onSuccess {
                update { copy(loading = false) }
                _events.emit(SignInEvent.NavigateToSpaceSelection("facebook"))
            }
            .onError { error ->
                update { copy(loading = false) }
                _events.emit(SignInEvent.Error(error))
            }
    }

    /**
     * Requests only the email field for the signed-in user; the callback runs later. A missing
     * field or null response makes getString throw or yields null inside the callback, and both
     * end quietly with nothing launched.
     */
    private fun saveFacebookEmail(accessToken: AccessToken) {
        GraphRequest.newMeRequest(accessToken) { jsonObject, _ ->
            try {
                val email = jsonObject?.getString(FACEBOOK_FIELD_EMAIL)
                email?.let {
                    // Launched in viewModelScope, so this work is cancelled if the view model is
                    // cleared before it finishes.
                    viewModelScope.launch(block = SignInFragmentViewModelSaveFacebookEmailClosure1x1x1(this, email))
                }
            } catch (_: Exception) {
            }
        }.apply {
            parameters = bundleOf("fields" to FACEBOOK_FIELD_EMAIL)
        }.executeAsync()
    }

    /**
     * On success this shows the confirmation dialog and navigates on with the "email" tag; on
     * failure the error's message resource fills the error dialog.
     */
    private suspend fun confirmReg(code: String) {
        update { copy(loading = true) }
        confirmRegistration(ConfirmRegistrationUseCase.Params(code))
            .onSuccess {
                update {
                    copy(
                        loading = false,
                        isRegistrationConfirmedDialogShown = true
                    )
                }
                _events.emit(SignInEvent.NavigateToSpaceSelection("email"))
            }
            .onError { error ->
                update {
                    copy(
                        loading = false,
                        errorDialogMessage = resources.getString(error.message)
                    )
                }
            }
    }

    /**
     * Runs both checks every time so both field errors refresh in one update, then returns true
     * only when neither is set. Example: blank email with password "x" sets emailError, clears
     * passwordError, returns false.
     */
    private fun areFieldsValid(): Boolean {
        // A blank string is rejected explicitly before the format check.
        val emailNotValidError = if (state.value.email.isBlank() || state.value.email.isNotEmail()) {
            resources.getString(R.string.error_email_incorrect)
        } else {
            null
        }

        val passwordNotValidError =if (state.value.password.isBlank()) {
            resources.getString(R.string.error_password_empty)
        } else {
            null
        }

        update {
            copy(
                emailError = emailNotValidError,
                passwordError = passwordNotValidError
            )
        }

        return emailNotValidError == null && passwordNotValidError == null
    }

    /**
     * The flag is set before the request is sent, so the cooldown applies even when the resend
     * fails.
     */
    private fun resendConf() {
        invitationWasSent = true
        viewModelScope.launch {
            // Uses the email currently in state, which is the one from the failed sign-in unless
            // the user has edited it since.
            resendConfirmation(ResendConfirmationUseCase.Params(state.value.email))
                .onSuccess {
                    update {
                        copy(
                            isResendConfirmationDialogShown = false,
                            isConfirmationResentDialogShown = true
                        )
                    }
                }
                .onError { error ->
                    update { copy(isResendConfirmationDialogShown = false) }
                    // The resend dialog closes on both outcomes; only a failure emits an Error
                    // event.
                    _events.emit(SignInEvent.Error(error))
                }
        }
    }
}
