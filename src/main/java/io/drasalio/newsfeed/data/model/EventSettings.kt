/*
 * Gson model for an event's schedule and terms: optional location, start and end Dates, price,
 * optional capacity with a visibility flag, and optional repeat options.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class EventSettings(
    @SerializedName("event_location")
    val eventLocation: EventLocation?,
    @SerializedName("start_at")
    val startDate: Date,
    @SerializedName("end_at")
    val endDate: Date,
    @SerializedName("price")
    val price: Price,
    @SerializedName("capacity")
    val capacity: Int?,
    @SerializedName("is_capacity_visible")
    val isCapacityVisible: Boolean,
    @SerializedName("repeat_options")
    val repeatOptions: RepeatOption?
)
