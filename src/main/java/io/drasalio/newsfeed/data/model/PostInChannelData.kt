/*
 * Request body for creating a channel post; state is "PUBLISHED" unless the caller passes another
 * value.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class PostInChannelData (
    @SerializedName("data") val data: PostInChannelDataMain,
    @SerializedName("settings") val settings: CreatePostInChannelSettings,
    @SerializedName("state") val state: String = "PUBLISHED"
)
