/*
 * Wraps a single post id, sent or read under the "post_id" JSON key.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class PostId(
    @SerializedName("post_id") val postId: String
)
