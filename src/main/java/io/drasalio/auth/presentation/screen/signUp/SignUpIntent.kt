/*
 * The screen sends these through onIntent. Text changes carry the whole new field value. Google
 * and Facebook each have a click intent plus a separate intent that carries that provider's
 * Result.
 */
package io.drasalio.auth.presentation.screen.signUp

import com.facebook.AccessToken
import io.drasalio.auth.domain.model.GoogleSignInResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.VmIntent

/**
 * What the sign-up screen hands to its view model.
 */
sealed interface SignUpIntent : VmIntent {
    data object OnAppeared : SignUpIntent
    data object OnBackClick : SignUpIntent
    data class OnEmailChanged(val email: String) : SignUpIntent
    data class OnPasswordChanged(val password: String) : SignUpIntent
    data class OnPasswordConfirmChanged(val passwordConfirm: String) : SignUpIntent
    data object OnSignUpClick : SignUpIntent
    data object OnSignUpWithGoogleClick : SignUpIntent
    /**
     * The Google outcome arrives already wrapped in the shared Result type, so failures come in
     * through this same intent.
     */
    data class OnGoogleSignInResultReceived(val result: Result<GoogleSignInResult>) : SignUpIntent
    data object OnSignUpWithFacebookClick : SignUpIntent
    data class OnFacebookSignInResultReceived(val result: Result<AccessToken>) : SignUpIntent
    data object OnClearAuthToken : SignUpIntent
    /**
     * Carries an invitation code and whether a phone number must be asked for along with it.
     */
    data class OnInvitationCodeReceived(
        val invitationCode: String,
        val isPhoneNumberRequired: Boolean,
    ) : SignUpIntent
}
