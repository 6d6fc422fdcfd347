/*
 * Implements the favorites repository by delegating each call to a local source, holding no state
 * of its own. Reads map storage entities to domain FavoriteDoor values, and writes forward their
 * arguments unchanged, so ordering and duplicate handling rest with the source.
 */
package io.drasalio.shared.feature.acs.data.impl

import io.drasalio.shared.feature.acs.data.FavoriteDoorRepository
import io.drasalio.shared.feature.acs.data.source.FavoriteDoorLocalSource
import io.drasalio.shared.feature.acs.domain.model.AcsSystem
import io.drasalio.shared.feature.acs.domain.model.FavoriteDoor
import io.drasalio.shared.feature.acs.infrastructure.model.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavoriteDoorRepositoryImpl(
    private val favoriteDoorLocalSource: FavoriteDoorLocalSource
) : FavoriteDoorRepository {
    override suspend fun getFavoriteDoorsByUserIdAndSpaceId(
        userId: String,
        spaceId: String,
        acsSystem: AcsSystem
    ): Flow<List<FavoriteDoor>> {
        // Named arguments matter here because the source takes spaceId before userId, the reverse
        // of this method. The outer map converts each emitted list and the inner one converts each
        // entity, so an empty list stays empty.
        return favoriteDoorLocalSource.getFavoriteDoorsByUserIdAndSpaceId(spaceId = spaceId, userId = userId, acsSystem = acsSystem).map {
            it.map { entity ->
                entity.toDomain()
            }
        }
    }

    override suspend fun addFavoriteDoor(
        doorId: String,
        userId: String,
        spaceId: String,
        timeFavorited: Long,
        acsSystem: AcsSystem
    ) {
        favoriteDoorLocalSource.addFavoriteDoor(
            doorId = doorId,
            spaceId = spaceId,
            userId = userId,
            timeFavorited = timeFavorited,
            acsSystem = acsSystem
        )
    }

    override suspend fun removeFavoriteDoor(
        doorId: String,
        userId: String,
        spaceId: String,
        acsSystem: AcsSystem
    ) {
        favoriteDoorLocalSource.removeFavoriteDoor(
            doorId = doorId,
            spaceId = spaceId,
            userId = userId,
            acsSystem = acsSystem
        )
    }
}
