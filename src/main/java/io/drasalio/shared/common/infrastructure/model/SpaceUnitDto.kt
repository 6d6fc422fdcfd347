package io.drasalio.shared.common.infrastructure.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The name, description and image URLs may be missing here, though the domain model needs them.
 */
@Serializable
data class SpaceUnitDto(
    @SerialName("id")
    val id: String,
    @SerialName("space_id")
    val spaceId: String,
    @SerialName("entrance_id")
    val entranceId: String,
    @SerialName("level_id")
    val levelId: String,
    @SerialName("order")
    val order: Int,
    @SerialName("name")
    val name: String?,
    @SerialName("description")
    val description: String?,
    @SerialName("serializable_image")
    val serializableImage: List<ImageNullableDto>
)
