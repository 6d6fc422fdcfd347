/*
 * Reads the current space id from settings and passes it to GetSpaceByIdUseCase, so the mapping to
 * SpaceViewItem happens there.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetCurrentSpaceUseCaseImpl(
    private val settings: SettingsRepository,
    private val getSpaceById: GetSpaceByIdUseCase,
) : GetCurrentSpaceUseCase {
    /**
     * A missing id gives SpaceIdNotFound without calling getSpaceById.
     */
    override suspend fun invoke(): Result<SpaceViewItem> = settings.currentSpaceId
        ?.let { getSpaceById(GetSpaceByIdUseCase.Params(it)) }
        ?: Result.Error(SpaceErrorResult.SpaceIdNotFound)
}
