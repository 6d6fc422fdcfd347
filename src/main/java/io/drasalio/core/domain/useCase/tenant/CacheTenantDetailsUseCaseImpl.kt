/*
 * Caches tenant details by chaining steps with flatMap: resolve the tenant id, load that tenant's
 * details, store the address in settings, then get and save tenant settings.
 */
package io.drasalio.core.domain.useCase.tenant

import io.drasalio.core.data.tenants.TenantsRepository
import io.drasalio.shared.common.domain.useCase.GetAndSaveTenantSettingsUseCase
import io.drasalio.shared.common.domain.useCase.GetTenantIdUseCase
import io.drasalio.shared.common.extension.flatMap
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlin.Unit

class CacheTenantDetailsUseCaseImpl(
    private val tenantsRepository: TenantsRepository,
    private val settings: SettingsRepository,
    private val getTenantId: GetTenantIdUseCase,
    private val getTenantSettings: GetAndSaveTenantSettingsUseCase
) : CacheTenantDetailsUseCase {

    override suspend fun invoke(): Result<Unit> =
        getTenantId().flatMap { tenantId ->
            tenantsRepository.getTenantDetails(tenantId)
        }.flatMap { tenantDetails ->
            settings.tenantAddress = tenantDetails.address
            // This call's Result becomes the result of the whole use case.
            getTenantSettings()
        }
}
