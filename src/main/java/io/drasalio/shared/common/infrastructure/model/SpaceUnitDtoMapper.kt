@file:JvmName("SpaceUnitDtoKt")

package io.drasalio.shared.common.infrastructure.model

import io.drasalio.shared.feature.myspace.domain.model.SpaceUnit

/**
 * Images without a public URL are dropped, so mapImages can be shorter than serializableImage, or
 * empty.
 */
fun SpaceUnitDto.toDomain() : SpaceUnit {
    // Convert optional fields (name, description) from String? to String,
    // using empty string as fallback
    val nonNullableName = name.orEmpty()
    // An empty string here cannot be told apart from a missing description once mapped.
    val nonNullableDescription = description.orEmpty()

    // Flatten serializable image list: keep only the non-null public URLs
    val imageUrls : List<String> = serializableImage
        .mapNotNull { item -> item.publicUrl }

    return SpaceUnit(
        id = id,
        spaceId = spaceId,
        entranceId = entranceId,
        levelId = levelId,
        order = order,
        name = nonNullableName,
        description = nonNullableDescription,
        images = imageUrls
    )
}
