/*
 * Adapts SecomApi door calls to SecomRepository. It unwraps the doors list from the API response
 * into domain Door objects and forwards open-door requests.
 */
package io.drasalio.acs.data.impl

import io.drasalio.acs.api.SecomApi
import io.drasalio.acs.data.SecomRepository
import io.drasalio.acs.data.model.secom.toDomain
import io.drasalio.acs.domain.model.Door
import io.drasalio.shared.common.model.Result

class SecomRepositoryImpl(
    private val secomApi: SecomApi,
) : SecomRepository {

    override suspend fun getDoorList(userId: String, spaceId: String): Result<List<Door>> {
        return when (val result = secomApi.listDoors(userId, spaceId)) {
            is Result.Success -> {
                // A null doors list becomes an empty list rather than an error.
                val doors = result.data.doors?.map { it.toDomain() } ?: emptyList()
                Result.Success(doors)
            }
            is Result.Error -> {
                val doors = result.data?.let { data -> data.doors?.map { it.toDomain() } ?: emptyList() }
                Result.Error(result.error, doors)
            }
        }
    }

    override suspend fun openDoor(doorId: String, userId: String, spaceId: String): Result<Unit> {
        // doorId must parse as a decimal Int; otherwise toInt throws NumberFormatException before
        // any API call.
        return secomApi.openDoor(doorId.toInt(), userId, spaceId)
    }
}
