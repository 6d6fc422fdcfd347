/*
 * Gson body for finishing a password reset with email, code and the new password under
 * new_password.
 */
package io.drasalio.auth.data.model.gson

import com.google.gson.annotations.SerializedName

class PasswordResetPayload(
        @SerializedName("email") val email: String,
        @SerializedName("code") val code: String,
        @SerializedName("new_password") val passwordNew: String
)
