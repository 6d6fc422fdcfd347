/*
 * Fulfils the tenant listing use case by handing the call straight to TenantsRepository.
 */
package io.drasalio.core.domain.useCase.tenants

import io.drasalio.core.data.tenants.TenantsRepository
import io.drasalio.core.domain.model.TenantShort
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result

internal class GetAllTenantsUseCaseImpl(
    private val tenantsRepository: TenantsRepository
) : GetAllTenantsUseCase {

    override suspend fun invoke(): Result<PagingDtoWrapper<TenantShort>> {
        // Returns the repository's Result unchanged, so any failure reaches the caller with no
        // mapping or retry here.
        return tenantsRepository.getAllTenants()
    }
}
