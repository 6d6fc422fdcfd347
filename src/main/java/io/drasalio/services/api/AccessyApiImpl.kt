/*
 * Fetches the guest access link for one booking with a single GET whose path embeds the space and
 * booking ids. spaceAuth is applied with the token provider, and the body is decoded to
 * GuestAccessUrlDto and wrapped as a success inside runCatchingNetwork.
 */
package io.drasalio.services.api

import io.drasalio.services.data.model.dto.GuestAccessUrlDto
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

class AccessyApiImpl(
    private val client: HttpClient,
    private val tokenProvider: TokenProvider,
) : AccessyApi {
    override suspend fun getGuestAccessUrl(spaceId: String, bookingId: String): Result<GuestAccessUrlDto> =
        runCatchingNetwork {
            client.get {
                url("/api/v1/acs/accessy/spaces/$spaceId/bookings/$bookingId/guest-access-url")
                // spaceAuth is applied to this request builder with the token provider before the
                // request is sent.
                spaceAuth(tokenProvider)
            }.body<GuestAccessUrlDto>().toSuccess()
        }
}
