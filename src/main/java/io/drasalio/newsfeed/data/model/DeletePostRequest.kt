/*
 * Gson body pairing a post id with a free-form state string.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class DeletePostRequest(
    @SerializedName("post_id")
    val postId: String,
    @SerializedName("state")
    val state: String
)
