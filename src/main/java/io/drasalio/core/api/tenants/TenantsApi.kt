/*
 * Retrofit service for tenant endpoints; each suspend call passes the caller's sessionToken
 * unchanged as the Authorization header.
 */
package io.drasalio.core.api.tenants

import io.drasalio.core.domain.model.TenantDetailResponse
import io.drasalio.core.domain.model.TenantShort
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface TenantsApi {

    /**
     * Pages by offset and count: the defaults fetch the first 60 tenants, and offset 60 asks for
     * the next 60.
     */
    @GET("v1/spaces/tenants/list/all")
    suspend fun getAllTenants(
        @Header("Authorization") sessionToken: String,
        @Query("offset") offset: Int = 0,
        @Query("count") count: Int = 60,
    ): PagingDtoWrapper<TenantShort>

    @GET("v2/spaces/tenants/by-id/{tenantId}/details")
    suspend fun getTenantDetails(
        @Path("tenantId") tenantId: String,
        @Header("Authorization") sessionToken: String,
    ): TenantDetailResponse
}
