/*
 * Gson body pairing an email with app_group_name for a password reset request.
 */
package io.drasalio.auth.data.model.gson

import com.google.gson.annotations.SerializedName

class PasswordResetRequest(
        @SerializedName("email") val email: String,
        @SerializedName("app_group_name") val appGroupName: String
)
