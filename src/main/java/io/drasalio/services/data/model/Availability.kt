package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

/**
 * The availability of an amenity: its id and its type (see AmenityType).
 */
data class Availability(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
)
