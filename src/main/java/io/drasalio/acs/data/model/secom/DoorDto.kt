/*
 * Serializable door record whose JSON key door_id maps to the integer doorId.
 */
package io.drasalio.acs.data.model.secom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DoorDto(
    val name: String,
    @SerialName("door_id")
    val doorId: Int
)
