/*
 * Gson invitation model; both the code and user id may be null.
 */
package io.drasalio.acs.data.model

import com.google.gson.annotations.SerializedName

data class HidInvitationResult(
    @SerializedName("invitation_code") val invitationCode: String? = null,
    @SerializedName("user_id") val userId: String? = null
)
