/*
 * Serializable street, mailbox and city address; all three strings are required and non-null.
 */
package io.drasalio.mypup.domain.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class LocationAddressDto(
    val streetName: String,
    val mailbox: String,
    val city: String,
) {
    companion object
}
