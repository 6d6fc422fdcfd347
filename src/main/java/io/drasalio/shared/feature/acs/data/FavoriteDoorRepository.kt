/*
 * Declares the contract for a user's favorite doors, scoped by space and access control system: a
 * stream of favorites plus add and remove calls.
 */
package io.drasalio.shared.feature.acs.data

import io.drasalio.shared.feature.acs.domain.model.AcsSystem
import io.drasalio.shared.feature.acs.domain.model.FavoriteDoor
import kotlinx.coroutines.flow.Flow

interface FavoriteDoorRepository {
    /**
     * Returns a Flow, so callers collect it rather than read it once.
     */
    suspend fun getFavoriteDoorsByUserIdAndSpaceId(
        userId: String,
        spaceId: String,
        acsSystem: AcsSystem
    ): Flow<List<FavoriteDoor>>

    suspend fun addFavoriteDoor(
        doorId: String,
        userId: String,
        spaceId: String,
        timeFavorited: Long,
        acsSystem: AcsSystem
    )

    suspend fun removeFavoriteDoor(
        doorId: String,
        userId: String,
        spaceId: String,
        acsSystem: AcsSystem
    )
}
