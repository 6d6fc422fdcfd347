// Stand-in for Google Sign-In (play-services-auth), a sign-in service that is not rebuilt here.
// No Google account can sign in: the sign-in intent leads nowhere, its result is a sign-in that
// the user cancelled (status 12501), no account is ever signed in, and sign-out completes at once.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(context, options)

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = null

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        Tasks.forException(ApiException(Status(SIGN_IN_CANCELLED)))

    private const val SIGN_IN_CANCELLED = 12501
}

class GoogleSignInClient internal constructor(private val context: Context, private val options: GoogleSignInOptions) {
    val signInIntent: Intent get() = Intent(ACTION_SIGN_IN).setPackage(context.packageName)

    fun signOut(): Task<Void> = Tasks.forResult(null)

    private companion object {
        const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    }
}

/** A signed-in Google account, with the fields that the sign-in asked for. */
class GoogleSignInAccount(
    val idToken: String?,
    val email: String?,
    val givenName: String?,
    val familyName: String?,
    val photoUrl: android.net.Uri?,
)
