/*
 * Pairs the shared post data with event details, under the keys "data" and "event_data".
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class CreateEventPostParameters(
    @SerializedName("data")
    val data: PostInChannelData,
    @SerializedName("event_data")
    val eventData: CreateEventData
)
