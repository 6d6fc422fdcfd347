/*
 * Holds a pick-up-point payload with mail code, name fields and a nested LocationAddressDto, and
 * maps it to the AccountPickUpPoint domain model, copying the top-level fields unchanged.
 */
package io.drasalio.mypup.domain.model.dto

import io.drasalio.mypup.domain.model.common.AccountPickUpPoint
import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization rejects input that is missing any field,
 * including locationAddress.
 */
@Serializable
data class GetAccountPickUpPointDto(
    val mailCode: String,
    val mailCodeFirstName: String,
    val mailCodeLastName: String,
    val name: String,
    val locationAddress:LocationAddressDto,
)

/**
 * Flattens locationAddress into streetName, mailbox and city;
 * locationAddress is read without a null check here.
 */
fun GetAccountPickUpPointDto.toDomain(): AccountPickUpPoint {
    return AccountPickUpPoint(
        mailCode = mailCode,
        mailCodeFirstName = mailCodeFirstName,
        mailCodeLastName = mailCodeLastName,
        name = name,
        streetName = locationAddress.streetName,
        mailbox = locationAddress.mailbox,
        city = locationAddress.city,

        )

}
