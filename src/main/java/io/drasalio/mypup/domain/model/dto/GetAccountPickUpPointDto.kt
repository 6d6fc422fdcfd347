package io.drasalio.mypup.domain.model.dto

import kotlinx.serialization.Serializable

/**
 * Every field is non-null with no default, so a missing key or null fails decoding.
 */
@Serializable
data class GetAccountPickUpPointDto(
    val mailCode: String,
    val mailCodeFirstName: String,
    val mailCodeLastName: String,
    val name: String,
    val locationAddress:LocationAddressDto,
)
