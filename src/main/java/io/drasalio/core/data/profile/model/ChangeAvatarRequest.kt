package io.drasalio.core.data.profile.model

import com.google.gson.annotations.SerializedName

/** Body of change-own-avatar: the id of an uploaded image. */
data class ChangeAvatarRequest(
    @SerializedName("avatar_id")
    val avatarId: String,
)
