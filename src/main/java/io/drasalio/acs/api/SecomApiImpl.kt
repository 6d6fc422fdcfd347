/*
 * Calls the door service over HTTP. Each method POSTs a JSON body to a path under SECOM_BASE_URL
 * and adds the token header from secomAuth. The call runs inside runCatchingNetwork, which uses
 * resolvePlainTextError to handle failures. listDoors reads the reply as text and decodes it here,
 * while openDoor ignores the reply body.
 */
package io.drasalio.acs.api

import io.ktor.client.HttpClient
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.drasalio.acs.data.model.secom.DoorsResponseDto
import io.drasalio.acs.data.model.secom.ListDoorsRequestDto
import io.drasalio.acs.data.model.secom.OpenDoorRequestDto
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.NetworkErrorResult
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.remote.resolvePlainTextError
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import kotlinx.serialization.json.Json

class SecomApiImpl(private val client: HttpClient) : SecomApi {

    override suspend fun listDoors(
        userId: String,
        spaceId: String,
    ): Result<DoorsResponseDto> = runCatchingNetwork(resolveError = ::resolvePlainTextError) {
        client.post {
            url("$SECOM_BASE_URL/list-doors")
            contentType(ContentType.Application.Json)
            secomAuth()
            // The reply is accepted as plain text and then parsed below with
            // Json.decodeFromString, not by the client.
            accept(ContentType.Text.Plain)
            setBody(ListDoorsRequestDto(userId, spaceId))
        }.bodyAsText().let { body ->
            val decoded: Result<DoorsResponseDto> = try {
                Result.Success(Json.decodeFromString(DoorsResponseDto.serializer(), body))
            } catch (e: Throwable) {
                // This temporary error only carries the thrown exception, whose throwable is moved
                // into a SerializationErrorResult below.
                Result.Error(SpaceErrorResult.General(null, e))
            }
            // Decoding failures are reported as serialization errors
            when (decoded) {
                is Result.Success -> Result.Success(decoded.data)
                is Result.Error -> Result.Error(
                    NetworkErrorResult.SerializationErrorResult(throwable = decoded.error.throwable)
                )
            }
        }
    }

    override suspend fun openDoor(
        doorId: Int,
        userId: String,
        spaceId: String,
        ignoreTimeout: Boolean?,
        accessActiveTimeInMs: Long?,
    ): Result<Unit> = runCatchingNetwork(resolveError = ::resolvePlainTextError) {
        client.post {
            url("$SECOM_BASE_URL/open-door")
            contentType(ContentType.Application.Json)
            secomAuth()
            // The nullable ignoreTimeout and accessActiveTimeInMs are passed through unchanged.
            setBody(OpenDoorRequestDto(doorId, userId, spaceId, ignoreTimeout, accessActiveTimeInMs))
        }
        // This line is reached only when post returns without throwing, so success means the
        // request completed, whatever the response body says.
        Unit.toSuccess()
    }
}
