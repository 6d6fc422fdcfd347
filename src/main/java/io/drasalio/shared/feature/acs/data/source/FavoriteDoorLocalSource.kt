/*
 * Declares the storage-level favorite door operations on FavoriteDoorEntity rather than domain
 * models, keyed by door, user, space and access control system.
 */
package io.drasalio.shared.feature.acs.data.source

import io.drasalio.shared.feature.access.FavoriteDoorEntity
import io.drasalio.shared.feature.acs.domain.model.AcsSystem
import kotlinx.coroutines.flow.Flow

interface FavoriteDoorLocalSource {
    /**
     * Takes spaceId before userId, unlike the other two methods.
     */
    suspend fun getFavoriteDoorsByUserIdAndSpaceId(spaceId: String, userId: String, acsSystem: AcsSystem): Flow<List<FavoriteDoorEntity>>

    suspend fun addFavoriteDoor(doorId: String, userId: String, spaceId: String, timeFavorited: Long, acsSystem: AcsSystem)

    suspend fun removeFavoriteDoor(doorId: String, userId: String, spaceId: String, acsSystem: AcsSystem)
}
