/*
 * Request body naming the booking to cancel, serialised as booking_id.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class BookingCancelRequest(
    @SerializedName("booking_id") val bookingId: String,
)
