/*
 * Exposes TenantsRepository.getTenantDetails as a use case, passing its single String parameter
 * straight through so the repository's Result, success or error, reaches the caller unchanged.
 */
package io.drasalio.core.domain.useCase

import io.drasalio.core.data.tenants.TenantsRepository
import io.drasalio.core.domain.model.TenantDetail
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult

class GetTenantDetailUseCase(
    private val tenantsRepository: TenantsRepository
): UseCaseResult<String,TenantDetail> {

    override suspend fun invoke(params: String): Result<TenantDetail> {
        return tenantsRepository.getTenantDetails(params)
    }

}
