/*
 * Loads the events a customer joined within a time window with one GET to the newsfeed endpoint.
 * The customer id and both instants go out as query parameters, and spaceAuth is applied with the
 * token provider. The decoded MyEventsDto comes back as a success from inside runCatchingNetwork.
 */
package io.drasalio.services.api

import io.drasalio.services.data.model.dto.MyEventsDto
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import kotlinx.datetime.Instant

class MyEventsApiImpl(
    private val client: HttpClient,
    private val tokenProvider: TokenProvider,
) : MyEventsApi {
    override suspend fun getJoinedEvents(customerId: String, from: Instant, to: Instant): Result<MyEventsDto> =
        runCatchingNetwork {
            client.get {
                url("/api/v1/newsfeed/events/joined")
                parameter("customer_id", customerId)
                // Both instants are sent as their ISO-8601 text from toString.
                parameter("from", from.toString())
                parameter("to", to.toString())
                spaceAuth(tokenProvider)
            }.body<MyEventsDto>().toSuccess()
        }
}
