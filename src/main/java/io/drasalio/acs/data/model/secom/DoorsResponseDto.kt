/*
 * Serializable wrapper holding a list of doors, which may be JSON null.
 */
package io.drasalio.acs.data.model.secom

import kotlinx.serialization.Serializable

@Serializable
data class DoorsResponseDto(
    val doors: List<DoorDto>?
)
