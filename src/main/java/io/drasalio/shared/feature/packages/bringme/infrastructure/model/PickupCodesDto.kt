/*
 * Holds the manual pickup code and the QR content string; the JSON keys match the property names.
 */
package io.drasalio.shared.feature.packages.bringme.infrastructure.model

import kotlinx.serialization.Serializable

@Serializable
data class PickupCodesDto(
    val manualPickupCode: String,
    val pickupCodeQrContent: String,
)
