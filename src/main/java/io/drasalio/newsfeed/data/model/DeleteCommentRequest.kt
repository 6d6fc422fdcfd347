/*
 * Sends the comment id under the JSON key "conversation_id".
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class DeleteCommentRequest(
    @SerializedName("conversation_id")
    val commentId: String
)
