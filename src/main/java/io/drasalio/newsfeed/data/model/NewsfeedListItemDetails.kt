package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing JSON key can leave a non-null property null at
 * runtime.
 */
data class NewsfeedListItemDetails(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("event_id")
    val eventId: String?,
    @SerializedName("poll_id")
    val pollId: String?,
    @SerializedName("general_post_data_entry")
    val postData: NewsfeedListItemPostData,
    @SerializedName("total_conversations")
    val commentsCount: Int,
    @SerializedName("total_likes")
    val likesCount: Int,
)
