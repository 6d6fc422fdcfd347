/*
 * Suspend contract loading a paged list of short tenant entries, or one tenant's detail by id,
 * each wrapped in Result.
 */
package io.drasalio.core.data.tenants

import io.drasalio.core.domain.model.TenantDetail
import io.drasalio.core.domain.model.TenantShort
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result

interface TenantsRepository {
    suspend fun getAllTenants(): Result<PagingDtoWrapper<TenantShort>>
    suspend fun getTenantDetails(tenantId: String): Result<TenantDetail>
}
