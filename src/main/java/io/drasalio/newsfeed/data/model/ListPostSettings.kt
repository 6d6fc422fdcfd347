/*
 * Gson model of per-post settings: the pin flag, the pin window, the comments switch and the
 * channel.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

/**
 * The mappers below read missing settings as not pinned and comments off.
 */
data class ListPostSettings(
    @SerializedName("is_post_pinned")
    val isPostPinned: Boolean,
    @SerializedName("post_pin_settings")
    val postPinSettings: ListPostPinSettings?,
    @SerializedName("is_comments_on")
    val isCommentsOn: Boolean,
    @SerializedName("channel_id")
    val channelId: String?,
)
