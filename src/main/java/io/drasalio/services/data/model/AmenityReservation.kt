/*
 * Gson-mapped reservation for an amenity, holding its id, settings and available times.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class AmenityReservation(
    @SerializedName("id") val id: String,
    @SerializedName("settings") val settings: ReservationSettings,
    @SerializedName("available_times") val availableTimes: List<AvailableTime>,
)
