package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped author record read from snake_case JSON keys; avatar id and URL are optional and are
 * null when missing.
 */
data class AuthorDto(
    @SerializedName("id") val id: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("avatar_id") val avatarId: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
)
