/*
 * Fetches tenant lists and tenant details from the remote API and authenticates each request with
 * a token built from the stored session token. The list always comes from the network. Details are
 * looked up in the cache first, and they are written back to the cache only after a network fetch
 * succeeds. Both network paths run inside runCatchingNetwork, which produces the Result returned
 * to callers.
 */
package io.drasalio.core.data.tenants

import io.drasalio.core.api.tenants.TenantsApi
import io.drasalio.core.domain.model.TenantDetail
import io.drasalio.core.domain.model.TenantShort
import io.drasalio.core.domain.model.toDomain
import io.drasalio.core.extensions.buildAuthToken
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class TenantsRepositoryImpl(
    private val api: TenantsApi,
    private val settings: SettingsRepository,
    private val cache: TenantsCache,
) : TenantsRepository {

    override suspend fun getAllTenants(): Result<PagingDtoWrapper<TenantShort>> =
        runCatchingNetwork {
            // When no session token is stored, the request is still sent, with an empty string as
            // its token.
            val token = settings.sessionToken?.buildAuthToken() ?: ""
            api.getAllTenants(token).toSuccess()
        }

    override suspend fun getTenantDetails(tenantId: String): Result<TenantDetail> {
        // Cache-first: return immediately if already cached
        cache.fetchTenantDetail(tenantId)?.let { return Result.Success(it) }

        return runCatchingNetwork {
            val token = settings.sessionToken?.buildAuthToken() ?: ""
            val result = api.getTenantDetails(
                tenantId, token
            )
                .toDomain()
            cache.storeTenantDetail(tenantId, result)
            result.toSuccess()
        }
    }
}
