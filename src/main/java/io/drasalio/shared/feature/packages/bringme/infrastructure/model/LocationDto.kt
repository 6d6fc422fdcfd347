/*
 * Maps a location's id, name, box name and nested BringmeAddressDto; the JSON keys match the
 * property names.
 */
package io.drasalio.shared.feature.packages.bringme.infrastructure.model

import kotlinx.serialization.Serializable

@Serializable
data class LocationDto(
    val address: BringmeAddressDto,
    val boxName: String,
    val id: String,
    val name: String,
)
