/*
 * Holds an author parsed from JSON by Gson, with snake_case keys mapped to fields; only the avatar
 * URL may be null.
 */
package io.drasalio.documents.data.model

import com.google.gson.annotations.SerializedName

data class AuthorDto(
    @SerializedName("id")
    val id: String,

    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("last_name")
    val lastName: String,

    @SerializedName("avatar_url")
    val avatarUrl: String?,
)
