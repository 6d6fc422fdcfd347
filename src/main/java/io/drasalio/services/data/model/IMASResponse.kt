/*
 * Capacity and occupancy counts, both nullable, with the occupancy time kept as an unparsed
 * string.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class IMASResponse(
    @SerializedName("capacity") val capacity: Int?,
    @SerializedName("occupancy") val occupancy: Int?,
    @SerializedName("occupancy_time") val occupancyTime: String
)
