/*
 * Resolves the tenant ID through GetTenantIdUseCase, fetches that tenant's settings from
 * TenantRepository, and stores them in settings.tenantSettings. A failed ID lookup is turned into
 * a TenantSettings error, so both paths meet in one outcome check.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.model.TenantSettings
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.shared.feature.util.domain.repository.TenantRepository

class GetAndSaveTenantSettingsUseCaseImpl(
    private val tenantRepository: TenantRepository,
    private val settings: SettingsRepository,
    private val getTenantId: GetTenantIdUseCase
) : GetAndSaveTenantSettingsUseCase {
    override suspend fun invoke(): Result<Unit> {
        // An ID failure keeps its error but drops any data, so nothing is stored on that path.
        return when (val tenantResult = getTenantId()) {
            is Result.Success -> tenantRepository.getTenantSettings(tenantResult.data)
            is Result.Error -> Result.Error<TenantSettings>(tenantResult.error)
        }.let {
            when (it) {
                is Result.Success -> {
                    settings.tenantSettings = it.data
                    Result.Success(Unit)
                }
                is Result.Error -> it.data?.let { settingsData ->
                    settings.tenantSettings = settingsData
                    // Error data is still stored; the error then carries Unit rather than null,
                    // which lets callers tell that settings were saved.
                    Result.Error(it.error, Unit)
                } ?: run {
                    Result.Error(it.error, null)
                }
            }
        }
    }
}
