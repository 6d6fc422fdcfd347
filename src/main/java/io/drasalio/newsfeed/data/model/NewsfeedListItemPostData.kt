/*
 * Gson maps the annotated JSON keys onto one newsfeed list post: author, state, content, settings,
 * creation time and likes.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

import io.drasalio.core.domain.model.AuthorDto

import java.util.Date

data class NewsfeedListItemPostData(
    @SerializedName("author_entry") val author: AuthorDto?,
    @SerializedName("state") val state: String,
    @SerializedName("post_data_entry") val postDataEntry: NewsfeedListItemPostDataEntry,
    @SerializedName("post_settings_entry") val postSettings: ListPostSettings,
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("subject_likes") val subjectLikes: ListSubjectLikes,
)
