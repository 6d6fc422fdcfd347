/*
 * Fetches a space's custom menu items with Ktor. The request carries space authentication from the
 * token provider, and the response body decodes into a paged wrapper. The whole call runs inside
 * runCatchingNetwork.
 */
package io.drasalio.shared.feature.myspace.infrastructure.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.data.model.CustomMenuItemDto

internal class CustomMenuItemsApiImpl(
    private val client: HttpClient,
    private val provider: TokenProvider,
) : CustomMenuItemsApi {
    override suspend fun getCustomMenuItems(
        spaceId: String,
        authToken: String,
    ): Result<PagingDtoWrapper<CustomMenuItemDto>> = runCatchingNetwork {
        // The path is relative, so it resolves against the base URL configured on the injected
        // client.
        client.get("/api/v1/spaces/spaces/$spaceId/mobile-app-custom-menu") {
            // Adds the space authentication taken from provider to this request before it is sent.
            spaceAuth(provider)
        }.body<PagingDtoWrapper<CustomMenuItemDto>>().toSuccess()
    }
}
