/*
 * Gets an Airfob card for a space with Ktor. The method sends a GET built from the space id,
 * authorises it with spaceAuth and the token provider, and decodes the body into the response DTO.
 * The DTO is then wrapped as a success inside runCatchingNetwork.
 */
package io.drasalio.acs.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.drasalio.acs.data.model.airfob.AirfobIssueCardResponseDto
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.model.Result

class AirfobApiImpl(
    private val client: HttpClient,
    private val provider: TokenProvider
) : AirfobApi {

    override suspend fun issueCard(spaceId: String): Result<AirfobIssueCardResponseDto> = runCatchingNetwork {
        // The path has no host, so it relies on the client's configured base URL.
        client.get("v1/acs/access-credentials/suprema/$spaceId") { spaceAuth(provider) }
            .body<AirfobIssueCardResponseDto>().toSuccess()
    }
}
