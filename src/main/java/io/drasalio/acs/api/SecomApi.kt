/*
 * Declares listing and opening doors for a user in a space. The two optional open-door settings
 * are null when omitted.
 */
package io.drasalio.acs.api

import io.drasalio.acs.data.model.secom.DoorsResponseDto
import io.drasalio.shared.common.model.Result

import kotlin.Unit

interface SecomApi {

  suspend fun listDoors(
    userId: String,
    spaceId: String,
  ): Result<DoorsResponseDto>

  suspend fun openDoor(
    doorId: Int,
    userId: String,
    spaceId: String,
    ignoreTimeout: Boolean? = null,
    accessActiveTimeInMs: Long? = null,
  ): Result<Unit>

}
