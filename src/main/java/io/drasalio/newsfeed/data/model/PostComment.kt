/*
 * Describes one comment on a post as read from JSON through Gson key names; toUIModel in
 * PostCommentsKt turns it into a CommentViewItem for display.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.domain.model.AuthorDto
import io.drasalio.core.domain.model.Images
import java.util.Date

data class PostComment(
    @SerializedName("id") val id: String,
    @SerializedName("post_id") val postId: String,
    @SerializedName("author") val author: AuthorDto,
    @SerializedName("text") val text: String,
    @SerializedName("images") val images: Images,
    @SerializedName("created_at") val createdAt: Date
)
