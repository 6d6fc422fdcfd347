/*
 * Gson model of a booking processor's type and optional booking URL.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class BookingProcessor(
    @SerializedName("type") val type: String,
    @SerializedName("booking_url") val bookingUrl: String?
)
