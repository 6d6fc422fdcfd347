/*
 * Body for adding a comment; images defaults to an empty list, so a text-only comment needs only
 * postId and text.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.domain.model.Images

data class PostCommentRequest (
    @SerializedName("post_id") val postId: String,
    @SerializedName("text") val text: String,
    @SerializedName("images") val images: Images = Images(items = emptyList())
)
