/*
 * Gson request body that replaces a post's content, pairing post_id with a PostInChannelDataMain
 * payload.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class EditPostDataRequest(
    @SerializedName("post_id") val postId: String,
    @SerializedName("data") val data: PostInChannelDataMain
)
