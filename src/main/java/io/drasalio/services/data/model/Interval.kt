package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

/**
 * The booked interval sent with a reservation, as ISO-8601 date-time strings.
 */
data class Interval(
    @SerializedName("start") val start: String,
    @SerializedName("end") val end: String,
)
