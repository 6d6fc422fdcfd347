package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model; JSON total_conversations and total_likes land in commentsCount and likesCount, while
 * event and poll ids may be null.
 */
data class NewsfeedItemDetails(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("event_id") val eventId: String?,
    @SerializedName("poll_id") val pollId: String?,
    @SerializedName("general_post_data_entry") val postData: NewsfeedPostData,
    @SerializedName("total_conversations") val commentsCount: Int,
    @SerializedName("total_likes") val likesCount: Int,
)
