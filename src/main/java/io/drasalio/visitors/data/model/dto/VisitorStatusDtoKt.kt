/*
 * Converts visit statuses between the JSON-facing VisitorStatusDto and the domain VisitorStatus,
 * mapping each constant to its same-named counterpart. JvmName fixes the class name that Java
 * callers see.
 */
@file:JvmName("VisitorStatusDtoKt")

package io.drasalio.visitors.data.model.dto

import io.drasalio.visitors.domain.model.VisitorStatus

/**
 * The when has no else branch, so a new VisitorStatusDto constant stops this from compiling until
 * it gets a mapping.
 */
fun VisitorStatusDto.toDomain(): VisitorStatus {
    return when (this) {
        VisitorStatusDto.INVITED -> VisitorStatus.INVITED
        VisitorStatusDto.ON_SITE -> VisitorStatus.ON_SITE
        VisitorStatusDto.CHECKED_IN -> VisitorStatus.CHECKED_IN
        VisitorStatusDto.CHECKED_IN_NO_HOST -> VisitorStatus.CHECKED_IN_NO_HOST
        VisitorStatusDto.LEFT_SITE -> VisitorStatus.LEFT_SITE
        VisitorStatusDto.CANCELLED -> VisitorStatus.CANCELLED
    }
}

fun VisitorStatus.toDto(): VisitorStatusDto {
    return when (this) {
        VisitorStatus.INVITED -> VisitorStatusDto.INVITED
        VisitorStatus.ON_SITE -> VisitorStatusDto.ON_SITE
        VisitorStatus.CHECKED_IN -> VisitorStatusDto.CHECKED_IN
        VisitorStatus.CHECKED_IN_NO_HOST -> VisitorStatusDto.CHECKED_IN_NO_HOST
        VisitorStatus.LEFT_SITE -> VisitorStatusDto.LEFT_SITE
        VisitorStatus.CANCELLED -> VisitorStatusDto.CANCELLED
    }
}
