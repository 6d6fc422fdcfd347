package io.drasalio.app.model.requests

import com.google.gson.annotations.SerializedName

/** The body of a password change: the current password and the new one. */
class PasswordChangeRequest(
	@SerializedName("old_password") val oldPassword: String,
	@SerializedName("new_password") val newPassword: String
)
