/*
 * Lists and opens doors within a space, reporting each outcome as a Result wrapper.
 */
package io.drasalio.acs.api

import io.drasalio.acs.data.model.flexipass.DoorDto
import io.drasalio.shared.common.model.Result

import kotlin.Unit

interface FlexipassApi {

  suspend fun getDoorList(spaceId: String): Result<List<DoorDto>>

  suspend fun openDoor(
    doorId: String,
    spaceId: String,
  ): Result<Unit>
}
