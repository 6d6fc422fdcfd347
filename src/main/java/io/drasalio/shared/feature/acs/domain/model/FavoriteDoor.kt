/*
 * Holds one favorite door's ID and its favoriting timestamp.
 */
package io.drasalio.shared.feature.acs.domain.model

data class FavoriteDoor(
    val doorId: String,
    val timeFavorited: Long,
)
