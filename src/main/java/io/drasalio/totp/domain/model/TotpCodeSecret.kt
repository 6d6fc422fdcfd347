/*
 * Holds the email, secret and link that generateTotpCode returns on success.
 */
package io.drasalio.totp.domain.model

data class TotpCodeSecret(
    val email: String,
    val secret: String,
    val link: String
)
