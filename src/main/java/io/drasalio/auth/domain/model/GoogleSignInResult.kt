/*
 * Holds the token, email, names and photo URI from a Google sign-in.
 */
package io.drasalio.auth.domain.model

import android.net.Uri

data class GoogleSignInResult(
    val idToken: String,
    val email: String,
    val givenName: String,
    val familyName: String,
    val photoUri: Uri
)
