/*
 * Declares listing a space's doors and opening one door by id, each returning a Result.
 */
package io.drasalio.acs.data

import io.drasalio.acs.domain.model.Door
import io.drasalio.shared.common.model.Result

interface FlexipassRepository {
    suspend fun getDoorList(spaceId: String): Result<List<Door>>
    suspend fun openDoor(doorId: String, spaceId: String): Result<Unit>
}
