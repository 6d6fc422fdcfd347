/*
 * Declares the same door listing and opening as Flexipass, except that both calls also need a user
 * id.
 */
package io.drasalio.acs.data

import io.drasalio.acs.domain.model.Door
import io.drasalio.shared.common.model.Result

interface SecomRepository {
    suspend fun getDoorList(userId: String, spaceId: String): Result<List<Door>>
    suspend fun openDoor(doorId: String, userId: String, spaceId: String): Result<Unit>
}
