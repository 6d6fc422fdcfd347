/*
 * Maps a decoded space unit onto the domain SpaceUnit.
 */
@file:JvmName("SpaceUnitDtoKt")

package io.drasalio.metering.data.model

import io.drasalio.metering.domain.model.SpaceUnit

fun SpaceUnitDto.toDomain(): SpaceUnit {
    // An empty image list gives null; later images, space, entrance, level and order are dropped.
    return SpaceUnit(
        this.id,
        this.name,
        this.description,
        this.images.firstOrNull()?.publicUrl
    )
}
