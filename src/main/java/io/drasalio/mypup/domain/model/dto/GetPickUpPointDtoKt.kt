/*
 * Converts the DTO to a domain PickUpPoint holding only its uid and name, so both addresses are
 * dropped.
 */
@file:JvmName("GetPickUpPointDtoKt")

package io.drasalio.mypup.domain.model.dto

import io.drasalio.mypup.domain.model.common.PickUpPoint

fun GetPickUpPointDto.toDomain(): PickUpPoint {
    return PickUpPoint(
        uid = this.pupUid,
        name = this.name
    )
}
