package io.drasalio.profile.data.model

import com.google.gson.annotations.SerializedName

/**
 * Wire model for `POST /v1/authentication-authority/change-password`.
 */
data class ChangePasswordRequest(
    @SerializedName("email") val email: String,
    @SerializedName("old_password") val oldPassword: String,
    @SerializedName("new_password") val newPassword: String,
)
