/*
 * Runs the sign-up screen by turning each SignUpIntent into changes to SignUpState and one-shot
 * SignUpEvents. Email sign-up validates the three form fields and stores a profile draft, with no
 * remote call here. Google and Facebook sign-up happen in two steps: a click only emits an event,
 * and the provider's result later comes back as a separate intent that calls signUpSso. Each SSO
 * handler sets isLoading first and resets it on every branch. Invitation codes either skip sign-up
 * when stored credentials already exist, or are saved for later.
 */
package io.drasalio.auth.presentation.screen.signUp

import co.touchlab.kermit.Logger

import com.facebook.AccessToken

import io.drasalio.auth.domain.model.GoogleSignInResult
import io.drasalio.auth.domain.model.SSOAction
import io.drasalio.auth.domain.useCase.IsSSOSupportedUseCase
import io.drasalio.auth.domain.useCase.signIn.ClearSettingsAuthTokenUseCase
import io.drasalio.auth.domain.useCase.signIn.UpdatePreferencesUserEmailUseCase
import io.drasalio.auth.domain.useCase.signUp.GetAuthTokenUseCase
import io.drasalio.auth.domain.useCase.signUp.GetFacebookProfileUseCase
import io.drasalio.auth.domain.useCase.signUp.GetSessionTokenUseCase
import io.drasalio.auth.domain.useCase.signUp.GetTargetIdUseCase
import io.drasalio.auth.domain.useCase.signUp.SignUpSsoUseCase
import io.drasalio.auth.domain.useCase.signUp.UpdateAuthMethodUseCase
import io.drasalio.auth.domain.useCase.signUp.UpdateInvitationCodeUseCase
import io.drasalio.auth.domain.useCase.signUp.UpdateIsPhoneNumberRequiredWhenInviteUseCase
import io.drasalio.auth.domain.useCase.signUp.UpdateProfileDraftUseCase
import io.drasalio.core.domain.errors.AuthErrorResult
import io.drasalio.core.domain.model.ProfileDraft
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.extensions.isEmail
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.util.domain.model.SignUpMethod
import io.drasalio.shared.feature.util.domain.usecase.ValidateEmailUseCase
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordUseCase
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordsUseCase
import io.drasalio.shared.feature.util.extension.errorMessage

/**
 * The constructor takes one use case per operation. The screen state starts from a default
 * SignUpState().
 */
class SignUpFragmentViewModel(
    private val validatePassword: ValidatePasswordUseCase,
    private val validatePasswords: ValidatePasswordsUseCase,
    private val validateEmail: ValidateEmailUseCase,
    private val isSSOSupported: IsSSOSupportedUseCase,
    private val updateAuthMethod: UpdateAuthMethodUseCase,
    private val updatePreferencesUserEmail: UpdatePreferencesUserEmailUseCase,
    private val clearSettingsAuthToken: ClearSettingsAuthTokenUseCase,
    private val updateInvitationCode: UpdateInvitationCodeUseCase,
    private val updateIsPhoneNumberRequiredWhenInvite: UpdateIsPhoneNumberRequiredWhenInviteUseCase,
    private val getAuthToken: GetAuthTokenUseCase,
    private val getSessionToken: GetSessionTokenUseCase,
    private val getTargetId: GetTargetIdUseCase,
    private val updateProfileDraft: UpdateProfileDraftUseCase,
    private val signUpSso: SignUpSsoUseCase,
    private val getFacebookProfile: GetFacebookProfileUseCase
): BaseIntentViewModel<SignUpState, SignUpIntent, SignUpEvent>(
    initialState = SignUpState(),
) {
    /**
     * The tag is the runtime class's simple name, so log lines from this screen can be filtered
     * together.
     */
    private val logger = Logger.withTag(this::class.java.simpleName)

    /**
     * Each intent maps to one handler. OnSignUpClick saves the email draft only when every field
     * passes validation. The Google and Facebook clicks only ask the UI to start the provider
     * flow; the matching ...ResultReceived intent arrives later with its outcome.
     */
    override suspend fun applyIntent(intent: SignUpIntent) {
        when (intent) {
            is SignUpIntent.OnAppeared -> initialize()
            is SignUpIntent.OnBackClick -> _events.emit(SignUpEvent.NavigateBack)
            // Forms related intent
            is SignUpIntent.OnEmailChanged -> onEmailChanged(intent.email)
            is SignUpIntent.OnPasswordChanged -> onPasswordChanged(intent.password)
            is SignUpIntent.OnPasswordConfirmChanged -> onPasswordConfirmChanged(intent.passwordConfirm)
            // Sign up by email related intent
            is SignUpIntent.OnSignUpClick -> if (areFieldsValid()) signUpWithEmail()
            // SSO related intent
            is SignUpIntent.OnSignUpWithGoogleClick -> _events.emit(SignUpEvent.GoogleSignUp)
            is SignUpIntent.OnGoogleSignInResultReceived -> signUpWithGoogle(intent.result)
            is SignUpIntent.OnSignUpWithFacebookClick -> _events.emit(SignUpEvent.FacebookSignUp)
            is SignUpIntent.OnFacebookSignInResultReceived -> signUpWithFacebook(intent.result)
            is SignUpIntent.OnClearAuthToken -> clearSettingsAuthToken()
            // Invitation code intent
            is SignUpIntent.OnInvitationCodeReceived -> skipSignUpWithInvitation(
                intent.invitationCode,
                intent.isPhoneNumberRequired
            )
        }
    }

    /**
     * Asks whether SSO is offered for the SIGN_UP action. On error, isSsoSupported keeps its
     * default from SignUpState and an Error event is emitted.
     */
    private suspend fun initialize() {
        when (val result = isSSOSupported(IsSSOSupportedUseCase.Params(SSOAction.SIGN_UP))) {
            is Result.Success -> update { copy(isSsoSupported = result.data) }
            is Result.Error -> _events.emit(SignUpEvent.Error(result.error))
        }
    }

    // --- Form Intent Handlers ---
    private fun onEmailChanged(newEmail: String) {
        update {
            copy(
                email = newEmail,
                emailError = if (newEmail.isNotBlank() && newEmail.isEmail()) null else emailError
            )
        }
    }

    private fun onPasswordChanged(newPassword: String) {
        // Any non-blank input clears the password error, even if the password still breaks the
        // rules. The next submit checks it again.
        update {
            copy(
                password = newPassword,
                passwordError = if (newPassword.isNotBlank()) null else passwordError
            )
        }
    }

    private fun onPasswordConfirmChanged(newPasswordConfirm: String) {
        // Clears the confirm error on any non-blank input without comparing against the password;
        // the match is checked only on submit.
        update {
            copy(
                passwordConfirm = newPasswordConfirm,
                passwordConfirmError = if (newPasswordConfirm.isNotBlank()) null else passwordConfirmError
            )
        }
    }

    // --- Sign Up Handlers ---
    private suspend fun signUpWithEmail() {
        // The method is recorded as EMAIL and the draft takes email and password from current
        // state with empty names. Both writes finish before NavigateToWelcome is emitted.
        updateAuthMethod(UpdateAuthMethodUseCase.Params(signUpMethod = SignUpMethod.EMAIL))
        updateProfileDraft(
            UpdateProfileDraftUseCase.Params(
                ProfileDraft(
                    firstName = String.EMPTY,
                    lastName = String.EMPTY,
                    photoUri = null,
                    email = state.value.email,
                    password = state.value.password
                )
            )
        )
        _events.emit(SignUpEvent.NavigateToWelcome)
    }

    private suspend fun signUpWithGoogle(googleSignInResult: Result<GoogleSignInResult>) {
        // Set before any branch runs; each Success and Error path below resets it to false.
        update { copy(isLoading = true) }

        when (googleSignInResult) {
            is Result.Success -> {
                // Shadows the parameter so the code below reads the unwrapped GoogleSignInResult
                // fields.
                val googleSignInResult = googleSignInResult.data
                // Only the Google ID token is sent to the backend. The profile fields come from
                // the sign-in result itself.
                when (val signUpResult = signUpSso(SignUpSsoUseCase.Params.Google(googleSignInResult.idToken))) {
                    is Result.Success -> {
                        updateAuthMethod(UpdateAuthMethodUseCase.Params(signUpMethod = SignUpMethod.GOOGLE))
                        // Unlike the email path, the SSO paths also save the address to
                        // preferences.
                        updatePreferencesUserEmail(UpdatePreferencesUserEmailUseCase.Params(email = googleSignInResult.email))
                        // SSO drafts carry an empty password because the provider handles login.
                        updateProfileDraft(
                            UpdateProfileDraftUseCase.Params(
                                ProfileDraft(
                                    firstName = googleSignInResult.givenName,
                                    lastName = googleSignInResult.familyName,
                                    photoUri = googleSignInResult.photoUri,
                                    email = googleSignInResult.email,
                                    password = ""
                                )
                            )
                        )
                        // Loading is cleared before navigation is emitted, so the spinner is off
                        // when the next screen opens.
                        update { copy(isLoading = false) }
                        _events.emit(SignUpEvent.NavigateToWelcome)
                    }

                    is Result.Error -> {
                        update { copy(isLoading = false) }
                        logger.e { "Google sign up failed with error: ${signUpResult.error.message}" }
                        _events.emit(SignUpEvent.Error(signUpResult.error))
                    }
                }
            }

            is Result.Error -> {
                update { copy(isLoading = false) }
                // A user cancelling the Google picker only clears loading. Any other failure is
                // shown as an error.
                if (googleSignInResult.error !is AuthErrorResult.CancelledByUser) {
                    _events.emit(SignUpEvent.Error(googleSignInResult.error))
                }
            }
        }
    }

    /**
     * Makes two remote calls in order. signUpSso receives the token string, and only on its
     * success is the profile fetched using the whole AccessToken. A failure at either step clears
     * loading and emits an Error event.
     */
    private suspend fun signUpWithFacebook(facebookSignInResult: Result<AccessToken>) {
        update { copy(isLoading = true) }
        when (facebookSignInResult) {
            is Result.Success -> {
                val facebookAccessToken = facebookSignInResult.data
                when (val signUpResult =
                    signUpSso(SignUpSsoUseCase.Params.Facebook(facebookAccessToken.token))) {
                    is Result.Success -> {
                        when (val profileResult =
                            getFacebookProfile(GetFacebookProfileUseCase.Params(facebookAccessToken))) {
                            is Result.Success -> {
                                val profile = profileResult.data
                                updateAuthMethod(UpdateAuthMethodUseCase.Params(signUpMethod = SignUpMethod.FACEBOOK))
                                updatePreferencesUserEmail(UpdatePreferencesUserEmailUseCase.Params(email = profile.email))
                                updateProfileDraft(
                                    UpdateProfileDraftUseCase.Params(
                                        ProfileDraft(
                                            firstName = profile.firstName ?: String.EMPTY,
                                            lastName = profile.lastName ?: String.EMPTY,
                                            photoUri = profile.photoUri,
                                            email = profile.email,
                                            password = ""
                                        )
                                    )
                                )

                                update { copy(isLoading = false) }
                                _events.emit(SignUpEvent.NavigateToWelcome)
                            }

                            is Result.Error -> {
                                update { copy(isLoading = false) }
                                logger.e { "Facebook sign up failed with error: ${profileResult.error.message}" }
                                _events.emit(SignUpEvent.Error(profileResult.error))
                            }
                        }
                    }

                    is Result.Error -> {
                        update { copy(isLoading = false) }
                        logger.e { "Facebook sign up failed with error: ${signUpResult.error.message}" }
                        _events.emit(SignUpEvent.Error(signUpResult.error))
                    }
                }
            }

            is Result.Error -> {
                update { copy(isLoading = false) }
                // Same cancel handling as Google: a user cancel is silent, other errors are
                // emitted.
                if (facebookSignInResult.error !is AuthErrorResult.CancelledByUser) {
                    _events.emit(SignUpEvent.Error(facebookSignInResult.error))
                }
            }
        }
    }

    /**
     * All three validators always run, so every field's error is shown at once instead of stopping
     * at the first failure. A Success writes that field's error message into state. An Error
     * result leaves that field's previous error as it was, so the outcome then depends on the
     * earlier value.
     */
    private suspend fun areFieldsValid(): Boolean {
        when (val emailValidation = validateEmail(state.value.email)) {
            is Result.Success -> update { copy(emailError = emailValidation.data.errorMessage) }
            is Result.Error -> {}
        }

        when (val passwordValidation = validatePassword(state.value.password)) {
            is Result.Success -> update { copy(passwordError = passwordValidation.data.errorMessage) }
            is Result.Error -> {}
        }

        // Checks the password and the confirmation together, so a mismatch shows on the confirm
        // field.
        when (val passwordsValidation = validatePasswords(
            ValidatePasswordsUseCase.Params(
                state.value.password,
                state.value.passwordConfirm
            )
        )) {
            is Result.Success -> update { copy(passwordConfirmError = passwordsValidation.data.errorMessage) }
            is Result.Error -> {}
        }

        // Reads the errors back from state after the updates above. For example, a valid email
        // with a blank password gives a non-null passwordError and returns false.
        return state.value.emailError == null && state.value.passwordError == null && state.value.passwordConfirmError == null
    }

    // --- Invitation Code Handlers ---
    private suspend fun skipSignUpWithInvitation(
        invitationCode: String,
        isPhoneNumberRequired: Boolean
    ) {
        // getOrNull makes a failed lookup count the same as a missing value, so any error means no
        // skip.
        val hasAuthToken = getAuthToken().getOrNull() != null
        val hasSessionToken = getSessionToken().getOrNull() != null
        val hasTargetId = getTargetId().getOrNull() != null

        // If auth token, session token and target id are found, skip the sign up
        if (hasAuthToken && hasSessionToken && hasTargetId) {
            // On skip, the invitation code is not stored and the phone-number flag is not touched.
            _events.emit(SignUpEvent.SkipSignUpWithInvitation)
            return
        }

        // Save the given invitation code
        updateInvitationCode(UpdateInvitationCodeUseCase.Params(invitationCode))

        // If required, save that a phone number is required for the invite
        if (isPhoneNumberRequired == false) return
        // Only true is ever written. When no phone number is required the method returns early,
        // leaving any stored flag unchanged.
        updateIsPhoneNumberRequiredWhenInvite(UpdateIsPhoneNumberRequiredWhenInviteUseCase.Params(true))
    }
}
