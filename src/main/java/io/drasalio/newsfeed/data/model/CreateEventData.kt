/*
 * Gson model for event details, mapping each property to a snake_case JSON key.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Dates stay unchecked strings; location, price and capacity are nullable, and the visibility flag
 * is not.
 */
data class CreateEventData(
    @SerializedName("event_location")
    val eventLocation: CreateEventLocation?,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("end_date")
    val endDate: String,
    @SerializedName("price")
    val price: Price?,
    @SerializedName("capacity")
    val capacity: Int?,
    @SerializedName("is_capacity_visible")
    val isCapacityVisible: Boolean
)
