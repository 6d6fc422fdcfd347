/*
 * Holds one space unit decoded from JSON, with snake_case keys such as "space_id" mapped onto
 * camelCase properties.
 */
package io.drasalio.metering.data.model

import io.drasalio.shared.common.infrastructure.model.ImageNullableDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so a JSON object missing any of these keys fails to decode.
 */
@Serializable
data class SpaceUnitDto(
    val id: String,
    val name: String,
    val description: String,
    @SerialName("space_id")
    val spaceId: String,
    @SerialName("entrance_id")
    val entranceId: String,
    @SerialName("level_id")
    val levelId: String,
    val order: Int,
    @SerialName("serializable_image")
    val images: List<ImageNullableDto>
)
