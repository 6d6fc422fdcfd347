/*
 * Suspending contract that loads data for one space id: its premoving actions as a list of DTOs
 * and the space itself, each wrapped in Result.
 */
package io.drasalio.shared.feature.premoving.data.source

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.premoving.infrastructure.model.PremovingActionDto
import io.drasalio.shared.feature.premoving.infrastructure.model.PremovingSpaceDto

interface PremovingSource {
    suspend fun getActions(spaceId: String): Result<List<PremovingActionDto>>
    suspend fun getPremovingSpace(spaceId: String): Result<PremovingSpaceDto>

}
