/*
 * Gson-mapped post settings: a pinned flag, pin settings that may be null, and whether comments
 * are enabled.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class PostSettings(
    @SerializedName("is_post_pinned")
    val isPostPinned: Boolean,
    @SerializedName("post_pin_settings")
    val postPinSettings: PostPinSettings?,
    @SerializedName("is_comments_on")
    val isCommentsOn: Boolean,
)
