/*
 * Gson model of a post's likes and whether the current user liked it.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class ListSubjectLikes(
    @SerializedName("is_liked_by_me") val isLikedByMe: Boolean,
    @SerializedName("likes") val likes: List<LikeDto>,
)
