/*
 * Holds one participant parsed from JSON; every field except the user id may be null.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class Participant(
    @SerializedName("user_id") val id: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("avatar_url") val avatarUrl: String?
)
