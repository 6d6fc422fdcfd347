/*
 * Declares the paged lookup of a user's space units, which comes back wrapped in a Result.
 */
package io.drasalio.metering.data

import io.drasalio.metering.data.model.SpaceUnitDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result

interface UnitApi {
    suspend fun getUserUnits(userId: String, offset: Int, count: Int): Result<PagingDtoWrapper<SpaceUnitDto>>
}
