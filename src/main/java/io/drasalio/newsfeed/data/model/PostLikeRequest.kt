/*
 * Like request: postId goes out under "subject_id", and type defaults to "POST".
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class PostLikeRequest(
    @SerializedName("subject_id") val postId: String,
    @SerializedName("type") val type: String = "POST"
)
