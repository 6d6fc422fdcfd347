/*
 * Suspend contract for storing and fetching tenant details by tenant id; the nested Scope wraps a
 * CoroutineScope, defaulting to Dispatchers.Default.
 */
package io.drasalio.core.data.tenants

import io.drasalio.core.domain.model.TenantDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

interface TenantsCache {

    suspend fun storeTenantDetail(tenantId: String, detail: TenantDetail)
    suspend fun fetchTenantDetail(tenantId: String): TenantDetail?

    @JvmInline
    value class Scope(val scope: CoroutineScope = CoroutineScope(Dispatchers.Default))
}
