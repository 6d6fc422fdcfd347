/*
 * Bundles the post data, the poll content and the short poll settings under three JSON keys for
 * Gson.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class PollPostParameters(
    @SerializedName("data")
    val data: PostInChannelData,
    @SerializedName("poll_data")
    val pollData: PollData,
    @SerializedName("poll_settings")
    val pollSettings: PollSettingsShort,
)
