/*
 * Wraps the tenant settings held by SettingsRepository in a Result, with no network access.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.model.TenantSettings
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

/**
 * Implementation of [GetTenantSettingsUseCase].
 *
 */
class GetTenantSettingsUseCaseImpl(
    private val settings: SettingsRepository
) : GetTenantSettingsUseCase {

    override suspend fun invoke(): Result<TenantSettings> {
        // A null value becomes SpaceErrorResult.TenantSettingsNotFound, so callers can rely on
        // Success always carrying settings.
        return settings.tenantSettings
            ?.toSuccess()
            ?: Result.Error(SpaceErrorResult.TenantSettingsNotFound)
    }
}
