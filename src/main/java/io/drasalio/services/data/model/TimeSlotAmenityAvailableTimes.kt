/*
 * Gson model wrapping the list under the "available_times" key.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class TimeSlotAmenityAvailableTimes(
        @SerializedName("available_times")
        val availableTimes: List<AvailableTime>
)
