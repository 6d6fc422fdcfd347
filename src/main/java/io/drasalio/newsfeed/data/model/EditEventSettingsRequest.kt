/*
 * Gson request body for editing an event: the event_id plus a full CreateEventData settings
 * object.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class EditEventSettingsRequest(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("event_settings") val eventSettings: CreateEventData
)
