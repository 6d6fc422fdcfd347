/*
 * Adapts door calls from FlexipassApi to the FlexipassRepository contract. Each returned API door
 * model becomes a domain Door, and open-door results pass through unchanged.
 */
package io.drasalio.acs.data.impl

import io.drasalio.acs.api.FlexipassApi
import io.drasalio.acs.data.FlexipassRepository
import io.drasalio.acs.data.model.flexipass.toDomain
import io.drasalio.acs.domain.model.Door
import io.drasalio.shared.common.model.Result

class FlexipassRepositoryImpl(
    private val flexipassApi: FlexipassApi,
) : FlexipassRepository {

    override suspend fun getDoorList(spaceId: String): Result<List<Door>> {
        return when (val result = flexipassApi.getDoorList(spaceId)) {
            is Result.Success -> {
                val doors = result.data.map { it.toDomain() }
                Result.Success(doors)
            }
            is Result.Error -> {
                // On error, any partial data is still mapped, so callers get doors alongside the
                // error; null data stays null.
                val doors = result.data?.map { it.toDomain() }
                Result.Error(result.error, doors)
            }
        }
    }

    override suspend fun openDoor(doorId: String, spaceId: String): Result<Unit> {
        return flexipassApi.openDoor(doorId, spaceId)
    }
}
