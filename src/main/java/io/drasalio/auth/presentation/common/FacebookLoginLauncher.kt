/*
 * Adapts the Facebook SDK login contract into an AndroidX ActivityResultContract that takes no
 * input. The SDK contract is built once from the given CallbackManager. createIntent passes it a
 * fixed permission list, and parseResult hands back the SDK's result parameters untouched.
 */
package io.drasalio.auth.presentation.common

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.facebook.CallbackManager
import com.facebook.login.LoginManager

internal class FacebookLoginLauncher(
    callbackManager: CallbackManager,
) : ActivityResultContract<Unit, CallbackManager.ActivityResultParameters>() {

    val contract: LoginManager.FacebookLoginActivityResultContract =
        LoginManager.getInstance().createLogInActivityResultContract(callbackManager)

    override fun createIntent(context: Context, input: Unit): Intent {
        // These permissions are fixed here, so a caller launching with Unit has no way to ask for
        // others.
        val permissions = listOf("email", "public_profile")
        return contract.createIntent(context, permissions)
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): CallbackManager.ActivityResultParameters {
        return contract.parseResult(resultCode, intent)
    }
}
