/*
 * Deserializes a door from JSON, reading the required doorID key into doorId.
 */
package io.drasalio.acs.data.model.flexipass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DoorDto(
    @SerialName("doorID") val doorId: String,
)
