/*
 * Exposes the current space's settings as a flow by returning the settings repository's stream
 * unchanged.
 */
package io.drasalio.core.domain.useCase.space

import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlinx.coroutines.flow.Flow

class GetCurrentCurrentSpaceSettingsFlowUseCaseImpl(
    private val settings: SettingsRepository
) : GetCurrentSpaceSettingsFlowUseCase {

    /**
     * Only hands back the existing flow property; nothing is collected here.
     */
    override suspend fun invoke(): Flow<SpaceSettings> =
        settings.currentSpaceSettingsFlow
}
