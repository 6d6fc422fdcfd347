/*
 * Converts meter kinds between the transport and domain enums, and renders a transport kind as a
 * path segment.
 */
@file:JvmName("StatTypeDtoKt")

package io.drasalio.metering.data.model

import io.drasalio.metering.domain.model.StatType

/**
 * Each when lists every constant without else, so a new enum constant will not compile until
 * mapped.
 */
fun StatTypeDto.toDomain(): StatType = when (this) {
    StatTypeDto.WATER -> StatType.WATER
    StatTypeDto.ELECTRICITY -> StatType.ELECTRICITY
    StatTypeDto.HEATING -> StatType.HEATING
}

fun StatType.toPayload(): StatTypeDto = when (this) {
    StatType.WATER -> StatTypeDto.WATER
    StatType.ELECTRICITY -> StatTypeDto.ELECTRICITY
    StatType.HEATING -> StatTypeDto.HEATING
}

fun StatTypeDto.toPath(): String = when (this) {
    StatTypeDto.WATER -> "cold_water"
    StatTypeDto.ELECTRICITY -> "electricity"
    StatTypeDto.HEATING -> "heating"
}
