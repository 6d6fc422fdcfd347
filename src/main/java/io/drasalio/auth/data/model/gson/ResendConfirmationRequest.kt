/*
 * Gson body for resending a confirmation, with email, language and app group plus optional names
 * and invitation code.
 */
package io.drasalio.auth.data.model.gson

import com.google.gson.annotations.SerializedName

class ResendConfirmationRequest(
        @SerializedName("email") val email: String,
        @SerializedName("first_name") val firsName: String? = "",
        @SerializedName("last_name") val lastName: String? = "",
        @SerializedName("language") val language: String,
        @SerializedName("invitation_code") val invitationCode: String? = null,
        @SerializedName("app_group_name") val appGroupName: String
)
