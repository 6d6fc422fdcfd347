package io.drasalio.shared.feature.access

/**
 * One row of the FavoriteDoorEntity table: a door that a user marked as favourite in a space.
 */
data class FavoriteDoorEntity(
    val door_id: String,
    val user_id: String,
    val space_id: String,
    val time_favorited: Long,
    val acs_system: String,
)
