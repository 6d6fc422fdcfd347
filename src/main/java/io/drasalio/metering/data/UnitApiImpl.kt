/*
 * Fetches one page of a user's units from the server. getUserUnits sends a GET to the user's
 * unit-list path, adding space authentication from the token provider and the offset and count
 * parameters. It then decodes the body as a paging wrapper of unit DTOs and wraps it as a success.
 * The whole block runs inside runCatchingNetwork, whose Result the method returns.
 */
package io.drasalio.metering.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.drasalio.metering.data.model.SpaceUnitDto
import io.drasalio.shared.common.extension.offsetAndCount
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result

/**
 * The units of a user (those with smart meters that the user may read), a page at a time.
 */
internal class UnitApiImpl(
    private val client: HttpClient,
    private val provider: TokenProvider,
) : UnitApi {

    override suspend fun getUserUnits(
        userId: String,
        offset: Int,
        count: Int,
    ): Result<PagingDtoWrapper<SpaceUnitDto>> = runCatchingNetwork {
        val r = client.get {
            // The path is relative and userId goes in unchanged, so a value containing a slash
            // would add a path segment.
            url("/api/v1/spaces/units/list/by-user-id/$userId")
            spaceAuth(provider)
            offsetAndCount(offset, count)
        }
        // The type argument must match the shape of the server's JSON, otherwise decoding throws
        // inside runCatchingNetwork.
        r.body<PagingDtoWrapper<SpaceUnitDto>>().toSuccess()
    }
}
