/*
 * Checks and ends a Google sign-in session through Play Services. isLoggedIn only checks whether a
 * last signed-in account exists for the given context. logout builds a sign-in client configured
 * with the OAuth client id string from AppResources, then suspends until that client's sign-out
 * task completes.
 */
package io.drasalio.core.data.profile

import android.content.Context

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import io.drasalio.android.core.R
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.model.Result

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GoogleLoginDataSourceImpl(
    private val context: Context,
    private val resources: AppResources
) : GoogleLoginDataSource {

    override suspend fun isLoggedIn(): Boolean {
        val googleLastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context)
        return googleLastSignedInAccount != null
    }

    override suspend fun logout(): Result<Unit> = suspendCoroutine { continuation ->
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getGoogleToken())
            .build()

        val googleSignInClient = GoogleSignIn.getClient(context, gso)
        googleSignInClient.signOut()
            .addOnCompleteListener {
                // The listener runs on completion without checking whether the task succeeded, and
                // it always resumes with Success.
                continuation.resume(Result.Success(Unit))
            }
    }

    private fun getGoogleToken(): String {
        return resources.getString(R.string.oauth_client_id)
    }
}
