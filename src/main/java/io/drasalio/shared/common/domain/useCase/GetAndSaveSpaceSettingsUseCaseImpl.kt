/*
 * Loads SpaceSettings for the given space from SpaceRepository and, only on success, stores them
 * as settings.currentSpaceSettings.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetAndSaveSpaceSettingsUseCaseImpl(
    private val spaceRepository: SpaceRepository,
    private val settings: SettingsRepository
) : GetAndSaveSpaceSettingsUseCase {
    override suspend fun invoke(params: GetAndSaveSpaceSettingsUseCase.Params): Result<SpaceSettings> {
        // An error leaves currentSpaceSettings untouched even if it carries data; either way the
        // repository's Result is returned as is.
        return when (val spaceSettings = spaceRepository.getSpaceSettings(params.spaceId)) {
            is Result.Success -> {
                settings.currentSpaceSettings = spaceSettings.data
                spaceSettings
            }
            is Result.Error -> spaceSettings
        }
    }
}
