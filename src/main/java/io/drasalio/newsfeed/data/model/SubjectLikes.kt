/*
 * Gson-mapped like summary: whether the current user liked the subject, plus the likes.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class SubjectLikes(
    @SerializedName("is_liked_by_me")
    val isLikedByMe: Boolean,
    @SerializedName("likes")
    val likes: List<LikeDto>,
)
