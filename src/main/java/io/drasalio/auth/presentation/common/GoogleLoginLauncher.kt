/*
 * Wraps Google Sign-In as an ActivityResultContract that takes no input and yields a
 * Result<GoogleSignInResult>. Options built from the given token request an ID token and email.
 * createIntent signs the client out and returns its sign-in intent. parseResult reads the account
 * task from the returned intent and maps three outcomes to Result values: success, user
 * cancellation, and every other failure.
 */
package io.drasalio.auth.presentation.common

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

import io.drasalio.auth.domain.model.GoogleSignInResult
import io.drasalio.core.domain.errors.AuthErrorResult
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

internal class GoogleLoginLauncher(
    token: String,
) : ActivityResultContract<Unit, Result<GoogleSignInResult>>() {

    /**
     * Built once per launcher and reused for each client created in createIntent.
     */
    private val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(token)
        .requestEmail()
        .build()

    override fun createIntent(context: Context, input: Unit): Intent {
        // Sign out before starting a new sign-in
        return GoogleSignIn.getClient(context, options).let { client ->
            client.signOut()
            client.signInIntent
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result<GoogleSignInResult> {
        // resultCode is never consulted; the outcome comes only from the task parsed out of the
        // returned intent.
        return GoogleSignIn.getSignedInAccountFromIntent(intent).let { task ->
            when {
                // Every field is required. If any of them is null, error() throws
                // IllegalStateException out of parseResult instead of producing a Result.Error.
                task.isSuccessful -> Result.Success(
                    GoogleSignInResult(
                        idToken = task.result?.idToken
                            ?: error("requestIdToken was not initialized in google sign in options"),
                        email = task.result?.email
                            ?: error("email was not initialized in google sign in options"),
                        givenName = task.result?.givenName
                            ?: error("givenName was not initialized in google sign in options"),
                        familyName = task.result?.familyName
                            ?: error("familyName was not initialized in google sign in options"),
                        photoUri = task.result?.photoUrl
                            ?: error("photoUrl was not initialized in google sign in options"),
                    ),
                )
                (task.exception as? ApiException)?.statusCode == AuthenticationCancelledStatusCode -> {
                    // Only an ApiException whose statusCode equals
                    // AuthenticationCancelledStatusCode reaches this branch. Any other exception
                    // type or code falls through to UnknownError.
                    Result.Error(AuthErrorResult.CancelledByUser)
                }
                else -> Result.Error(SpaceErrorResult.UnknownError)
            }
        }
    }

    private companion object {
        /**
         * Compared against ApiException.statusCode to pick the CancelledByUser branch.
         */
        private const val AuthenticationCancelledStatusCode = 12501
    }
}
