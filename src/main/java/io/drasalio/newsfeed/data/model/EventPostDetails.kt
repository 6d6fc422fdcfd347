/*
 * Gson model for an event post, holding the ids of the event, its owner and its hierarchy parent,
 * with the full EventSettings nested under event_settings.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class EventPostDetails(
    @SerializedName("event_id")
    val eventId: String,

    @SerializedName("owner_id")
    val ownerId: String,

    @SerializedName("hierarchy_parent_id")
    val hierarchyParentId: String,

    @SerializedName("event_settings")
    val eventSettings: EventSettings
)
