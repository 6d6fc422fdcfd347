/*
 * Builds Compose-remembered launchers for Google and Facebook sign-in that report outcomes as
 * Result values. Google results go straight from the contract to the caller. Facebook results
 * instead arrive through a LoginManager callback bound to a shared CallbackManager, and that
 * callback is registered only while the composable stays in composition.
 */
package io.drasalio.auth.presentation.common

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import io.drasalio.android.core.R
import io.drasalio.auth.domain.model.GoogleSignInResult
import io.drasalio.core.domain.errors.AuthErrorResult
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

@Composable
internal fun rememberGoogleSignInLauncher(
    onResult: (Result<GoogleSignInResult>) -> Unit,
): ManagedActivityResultLauncher<Unit, Result<GoogleSignInResult>> {
    // The client id comes from a string resource and is passed to the contract, and the caller's
    // onResult receives the contract's parsed result unchanged.
    val googleLauncher = rememberLauncherForActivityResult(
        contract = GoogleLoginLauncher(token = stringResource(R.string.oauth_client_id)),
        onResult = onResult,
    )
    return googleLauncher
}

@Composable
internal fun rememberFacebookSignInLauncher(
    onResult: (Result<AccessToken>) -> Unit,
): ManagedActivityResultLauncher<Unit, CallbackManager.ActivityResultParameters> {
    // remember keeps one CallbackManager across recompositions, so the launcher and the registered
    // callback share the same instance.
    val callbackManager = remember { CallbackManager.Factory.create() }
    // The launcher's own result lambda is empty. Outcomes come through the callback registered
    // below, which is dispatched by the shared CallbackManager.
    val facebookLauncher = rememberLauncherForActivityResult(
        FacebookLoginLauncher(callbackManager),
    ) {}

    // Keyed on Unit, so the callback is registered once when the composable enters composition,
    // and the matching unregister runs when it leaves.
    DisposableEffect(Unit) {
        val callback = object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                onResult(Result.Success(result.accessToken))
            }

            override fun onCancel() {
                onResult(Result.Error(AuthErrorResult.CancelledByUser))
            }

            // The FacebookException details are dropped, so every SDK error reaches the caller as
            // the same UnknownError.
            override fun onError(error: FacebookException) {
                onResult(Result.Error(SpaceErrorResult.UnknownError))
            }
        }
        LoginManager
            .getInstance()
            .registerCallback(callbackManager, callback)
        onDispose {
            LoginManager
                .getInstance()
                .unregisterCallback(callbackManager)
        }
    }

    return facebookLauncher
}
