package io.drasalio.auth.data.model.gson

import com.google.gson.annotations.SerializedName

/**
 * Sign-up with e-mail and password; the confirmation e-mail is written in emailLocale with the
 * emailLayout template. Phone number and invitation code are optional.
 */
data class EmailPasswordSignUp(
        @SerializedName("email") val email: String,
        @SerializedName("password") val password: String,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String,
        @SerializedName("email_locale") val emailLocale: String,
        @SerializedName("email_layout") val emailLayout: String,
        @SerializedName("phone_number") val phoneNumber: String? = null,
        @SerializedName("invitation_code") val inviteCode: String? = null
)
