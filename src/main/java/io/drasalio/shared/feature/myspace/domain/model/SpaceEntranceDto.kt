/*
 * Serializable record of one entrance to a space, linked to it by space_id, with an optional name
 * and a required address.
 */
package io.drasalio.shared.feature.myspace.domain.model

import io.drasalio.shared.common.infrastructure.model.AddressDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpaceEntranceDto(
    val id: String,
    @SerialName("space_id")
    val spaceId: String,
    val name: String?,
    val address: AddressDto
)
