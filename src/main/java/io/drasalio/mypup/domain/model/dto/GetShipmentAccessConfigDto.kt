/*
 * Serializable wrapper around a list of shipment access config items; items has no default, so
 * input must supply it.
 */
package io.drasalio.mypup.domain.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class GetShipmentAccessConfigDto(
    val items: List<GetShipmentAccessConfigItemDto>
)
