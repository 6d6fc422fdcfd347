/*
 * Gson model carrying the target channel id and whether comments are enabled.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class CreatePostInChannelSettings(
    @SerializedName("is_comments_on")
    val isCommentsOn: Boolean,
    @SerializedName("channel_id")
    val channelId: String
)
