/*
 * Backs favorite doors with SQLDelight queries. Reads are scoped by space, user and AcsSystem, and
 * they come back as a Flow that emits the row list again whenever the query's data changes. Writes
 * go straight to the insert and remove statements. Every query stores AcsSystem by its value
 * field.
 */
package io.drasalio.shared.feature.acs.infrastructure.source

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import io.drasalio.shared.feature.access.FavoriteDoorEntity
import io.drasalio.shared.feature.access.FavoriteDoorEntityQueries
import io.drasalio.shared.feature.acs.data.source.FavoriteDoorLocalSource
import io.drasalio.shared.feature.acs.domain.model.AcsSystem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class FavoriteDoorLocalSourceImpl(
    private val favoriteDoorEntityQueries: FavoriteDoorEntityQueries
) : FavoriteDoorLocalSource {

    /**
     * The parameter order is spaceId then userId, the reverse of the method name, and each list is
     * mapped on Dispatchers.IO.
     */
    override suspend fun getFavoriteDoorsByUserIdAndSpaceId(
        spaceId: String,
        userId: String,
        acsSystem: AcsSystem
    ): Flow<List<FavoriteDoorEntity>> = favoriteDoorEntityQueries
        .selectBySpaceAndUserAndAcsSystem(spaceId, userId, acsSystem.value)
        .asFlow()
        .mapToList(Dispatchers.IO)

    override suspend fun addFavoriteDoor(
        doorId: String,
        userId: String,
        spaceId: String,
        timeFavorited: Long,
        acsSystem: AcsSystem
    ) = favoriteDoorEntityQueries.insertFavoriteDoor(
        doorId,
        userId,
        spaceId,
        timeFavorited,
        acsSystem.value
    )

    override suspend fun removeFavoriteDoor(
        doorId: String,
        userId: String,
        spaceId: String,
        acsSystem: AcsSystem
    ) = favoriteDoorEntityQueries.removeDoor(
        doorId,
        userId,
        spaceId,
        acsSystem.value
    )

}
