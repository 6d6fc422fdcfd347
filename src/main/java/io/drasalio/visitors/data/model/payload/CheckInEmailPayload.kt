/*
 * Holds a building id and an email, which Gson writes under snake_case JSON keys.
 */
package io.drasalio.visitors.data.model.payload

import com.google.gson.annotations.SerializedName

data class CheckInEmailPayload (

    @SerializedName("building_id")
    val buildingId: String,
    @SerializedName("email")
    val email: String
)
