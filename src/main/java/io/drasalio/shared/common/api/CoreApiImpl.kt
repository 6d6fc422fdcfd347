/*
 * Implements CoreApi on the injected Ktor HttpClient. Each method sends one GET to a path built
 * from the space id and applies spaceAuth with the shared TokenProvider. It then decodes the
 * response body into the expected type and wraps it with toSuccess, all inside runCatchingNetwork.
 */
package io.drasalio.shared.common.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.drasalio.shared.common.data.model.AcsSpaceSettingsDto
import io.drasalio.shared.common.data.model.PermissionDto
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result

class CoreApiImpl(
    private val client: HttpClient,
    private val provider: TokenProvider
) : CoreApi {
    override suspend fun getPermissions(
        spaceId: String
    ): Result<PagingDtoWrapper<PermissionDto>> {
        return runCatchingNetwork {
            // The path has no host, so the base address has to come from how the injected client
            // is configured.
            client.get("/api/v1/security/current-session-permissions/by-space-id/$spaceId") {
                spaceAuth(provider)
            }.body<PagingDtoWrapper<PermissionDto>>().toSuccess()
        }
    }

    override suspend fun getAcsSpaceSettings(
        spaceId: String
    ): Result<AcsSpaceSettingsDto> {
        return runCatchingNetwork {
            // Only the end-user settings endpoint is called.
            client.get("/api/v1/acs/space-settings/$spaceId/end-user") {
                spaceAuth(provider)
            }.body<AcsSpaceSettingsDto>().toSuccess()
        }
    }
}
