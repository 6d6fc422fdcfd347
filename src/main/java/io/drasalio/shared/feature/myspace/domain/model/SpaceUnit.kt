/*
 * Models a space unit tied to an entrance and a level, with an order position, optional texts and
 * images.
 */
package io.drasalio.shared.feature.myspace.domain.model

data class SpaceUnit(
    val id: String,
    val spaceId: String,
    val entranceId: String,
    val levelId: String,
    val order: Int,
    val name: String?,
    val description: String?,
    val images: List<String>,
)
