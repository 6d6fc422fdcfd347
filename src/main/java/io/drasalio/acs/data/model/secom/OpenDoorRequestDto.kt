/*
 * Holds a door id, user and space ids, and two optional settings, serialized with
 * kotlinx.serialization.
 */
package io.drasalio.acs.data.model.secom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OpenDoorRequestDto(
    @SerialName("door_id")
    val doorId: Int,
    @SerialName("user_id")
    val userId: String,
    @SerialName("space_id")
    val spaceId: String,
    @SerialName("ignore_timeout")
    val ignoreTimeout: Boolean?,
    @SerialName("access_active_time_in_ms")
    val accessActiveTimeInMs: Long?,
)
