/*
 * Maps a DoorDto to a domain Door, rendering the integer doorId as decimal text.
 */
@file:JvmName("DoorDtoKt")

package io.drasalio.acs.data.model.secom

import io.drasalio.acs.domain.model.Door

internal fun DoorDto.toDomain(): Door = Door(
    name = name,
    doorId = "$doorId"
)
