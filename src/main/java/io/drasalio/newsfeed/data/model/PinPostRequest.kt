/*
 * Request body naming the post to pin and its pin window.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class PinPostRequest(
    @SerializedName("post_id")
    val postId: String,
    @SerializedName("pin_settings")
    val pinSettings: PinSettings,
)
