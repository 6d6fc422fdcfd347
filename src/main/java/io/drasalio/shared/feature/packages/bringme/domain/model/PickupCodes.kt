/*
 * Holds a parcel's manual pickup code and its QR content as two strings.
 */
package io.drasalio.shared.feature.packages.bringme.domain.model

data class PickupCodes(
    val manualPickupCode: String,
    val pickupCodeQrContent: String
)
