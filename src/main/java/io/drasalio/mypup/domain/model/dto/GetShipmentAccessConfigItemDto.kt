/*
 * Carries three plain string fields, encoded and decoded through kotlinx.serialization.
 */
package io.drasalio.mypup.domain.model.dto

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs all three keys present.
 */
@Serializable
data class GetShipmentAccessConfigItemDto(
    val usage: String,
    val type: String,
    val value: String,
)
