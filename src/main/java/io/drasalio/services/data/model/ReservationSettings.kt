/*
 * Gson maps booking settings together with three whole-minute values read from the JSON: the
 * reservation unit time, the buffer time and the maximum booking period.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class ReservationSettings(
    @SerializedName("booking_settings")
    val bookingSettings: BookingSettings,
    @SerializedName("reservation_unit_time_minutes")
    val unitTimeMinutes: Int,
    @SerializedName("buffer_time_minutes")
    val bufferTimeMinutes: Int,
    @SerializedName("maximum_booking_period_minutes")
    val maxBookingPeriodMinutes: Int
)
