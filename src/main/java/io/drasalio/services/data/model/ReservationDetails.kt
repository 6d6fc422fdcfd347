/*
 * Gson maps reservation details, pairing an Interval and additional services with a BookingType;
 * only customerId is declared nullable.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class ReservationDetails(
    @SerializedName("item_count")
    val customerId: Int?,
    @SerializedName("interval")
    val interval: Interval,
    @SerializedName("additional_services")
    val additionalServices: String,
    @SerializedName("type")
    val type: BookingType
)
