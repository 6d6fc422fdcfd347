/*
 * Implements TenantApi with a Ktor HttpClient. Each call sends a GET to a path built from the
 * tenant id and applies spaceAuth with the shared TokenProvider. It then reads the body as the
 * expected DTO and wraps it with toSuccess. Both bodies run inside runCatchingNetwork, and the
 * Result it produces is what callers receive.
 */
package io.drasalio.shared.feature.util.infrastructure.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.drasalio.shared.common.data.model.TenantSettingsDto
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.data.model.LeaseInformationDto

class TenantApiImpl(
    private val client: HttpClient,
    private val provider: TokenProvider
) : TenantApi {

    override suspend fun getTenantSettings(tenantId: String): Result<TenantSettingsDto> = runCatchingNetwork {
        client.get {
            // tenantId is placed into the path as it is, and this code does no escaping of it.
            url("/api/v1/spaces/tenants/by-id/$tenantId/settings")
            spaceAuth(provider)
        }.body<TenantSettingsDto>().toSuccess()
    }

    override suspend fun getLeaseInformation(tenantId: String): Result<LeaseInformationDto> = runCatchingNetwork {
        client.get {
            url("/api/v1/spaces/tenants/by-id/$tenantId/lease-information")
            spaceAuth(provider)
        }.body<LeaseInformationDto>().toSuccess()
    }
}
