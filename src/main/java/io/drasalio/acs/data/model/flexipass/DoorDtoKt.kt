/*
 * Converts a DoorDto to a domain Door, passing doorId for both arguments.
 */
@file:JvmName("DoorDtoKt")

package io.drasalio.acs.data.model.flexipass

import io.drasalio.acs.domain.model.Door

fun DoorDto.toDomain() = Door(doorId, doorId)
