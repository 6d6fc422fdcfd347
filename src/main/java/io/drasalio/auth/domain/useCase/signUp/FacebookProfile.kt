/*
 * Profile fields taken from Facebook; only email is required, and the others default to null.
 */
package io.drasalio.auth.domain.useCase.signUp

import android.net.Uri

data class FacebookProfile(
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String,
    var photoUri: Uri? = null,
)
