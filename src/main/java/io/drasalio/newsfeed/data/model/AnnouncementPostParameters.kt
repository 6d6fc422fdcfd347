/*
 * Request payload pairing post data under "data" with settings under "announcement_settings".
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class AnnouncementPostParameters(
    @SerializedName("data")
    val data: PostInChannelData,
    @SerializedName("announcement_settings")
    val announcementSettings: AnnouncementSettings
)
