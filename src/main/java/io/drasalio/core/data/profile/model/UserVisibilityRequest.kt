/*
 * Gson model carrying a user id and whether that user is public.
 */
package io.drasalio.core.data.profile.model

import com.google.gson.annotations.SerializedName

data class UserVisibilityRequest(
    @SerializedName("user_id")
    val id: String,
    @SerializedName("is_public")
    val isPublic: Boolean,
)
