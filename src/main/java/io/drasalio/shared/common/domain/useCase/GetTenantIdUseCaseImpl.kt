/*
 * Reads the tenant IDs from SettingsRepository and succeeds only when exactly one is stored.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.infrastructure.error.OtherErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

/**
 * Implementation of [GetTenantIdUseCase].
 *
 */
class GetTenantIdUseCaseImpl(
    private val settings: SettingsRepository
) : GetTenantIdUseCase {

    override suspend fun invoke(): Result<String> {
        val tenantIds = settings.tenantsIds
        // The two checks together mean the size is exactly 1: [] and ["a", "b"] both fail with
        // UserHasNotTenantId.
        return if (tenantIds.isNotEmpty() && tenantIds.size <= 1) {
            Result.Success(tenantIds.first())
        } else {
            Result.Error(OtherErrorResult.UserHasNotTenantId)
        }
    }
}
