/*
 * Gson model for one like, holding the liked subject's id, the user's id, optional name and avatar
 * fields, and whether the profile is public.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class LikeDto(
    @SerializedName("target_subject_id") val targetSubjectId: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("is_public_profile") val isPublicProfile: Boolean
)
