/*
 * Passes the current space settings straight through from SettingsRepository.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class RetrieveSpaceSettingsUseCaseImpl(
    private val settings: SettingsRepository,
) : RetrieveSpaceSettingsUseCase {
    /**
     * Unlike the other use cases, this is neither suspend nor wrapped in Result, so callers must
     * handle null themselves.
     */
    override fun invoke(): SpaceSettings? {
        return settings.currentSpaceSettings
    }
}
