/*
 * Gson payload that wraps a PostInChannelData under the JSON key "data".
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class CommunityPostParameters(
    @SerializedName("data")
    val data: PostInChannelData
)
