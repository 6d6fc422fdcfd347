/*
 * Holds one newsfeed post as parsed from JSON, with Gson mapping each snake_case key to a
 * property; the post's content sits in a nested NewsfeedPostDataEntry.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.domain.model.AuthorDto
import java.util.Date

data class NewsfeedPostData(
    @SerializedName("author_entry")
    val author: AuthorDto,
    @SerializedName("state")
    val state: String,
    @SerializedName("post_data_entry")
    val postDataEntry: NewsfeedPostDataEntry,
    @SerializedName("post_settings_entry")
    val postSettings: PostSettings?,
    @SerializedName("created_at")
    val createdAt: Date,
    @SerializedName("subject_likes")
    val subjectLikes: SubjectLikes,
)
