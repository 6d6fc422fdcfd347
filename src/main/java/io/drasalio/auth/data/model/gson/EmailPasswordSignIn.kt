/*
 * Gson sign-in body of email and password; Gson's default settings leave out a null TOTP code.
 */
package io.drasalio.auth.data.model.gson

import com.google.gson.annotations.SerializedName

data class EmailPasswordSignIn(
        @SerializedName("email") val email: String,
        @SerializedName("password") val password: String,
        @SerializedName("totp_code") val totpCode: String?
)
