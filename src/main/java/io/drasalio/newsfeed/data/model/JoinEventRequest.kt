/*
 * Gson request body that pairs an event_id with a user_id for joining an event.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class JoinEventRequest(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("user_id") val userId: String
)
