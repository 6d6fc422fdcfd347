/*
 * Serializable location of street, mailbox, city and float latitude and longitude, each of which
 * may be null.
 */
package io.drasalio.mypup.domain.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class LocationDto(
    val streetName: String?,
    val mailbox: String?,
    val city: String?,
    val latitude: Float?,
    val longitude: Float?,
) {
    companion object
}
