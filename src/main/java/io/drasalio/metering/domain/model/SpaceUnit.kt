/*
 * Describes a unit: id, name, description and an optional image URL.
 */
package io.drasalio.metering.domain.model

data class SpaceUnit(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: String?
)
