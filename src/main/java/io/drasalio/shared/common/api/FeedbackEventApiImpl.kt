/*
 * Implements FeedbackEventApi with one GET per request id, with spaceAuth applied from the
 * TokenProvider. The paged FeedbackItem body is decoded and wrapped with toSuccess inside
 * runCatchingNetwork.
 */
package io.drasalio.shared.common.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.drasalio.shared.common.domain.model.FeedbackItem
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result

class FeedbackEventApiImpl(
    private val client: HttpClient,
    private val provider: TokenProvider
) : FeedbackEventApi {
    override suspend fun getEventFeedback(
        requestId: String
    ): Result<PagingDtoWrapper<FeedbackItem>> {
        return runCatchingNetwork {
            // The requestId goes into the path as given. The response is decoded straight into the
            // domain FeedbackItem type, unlike the Dto types that CoreApiImpl decodes.
            client.get("/api/v1/event-feedback/processed-events/list/by-request-id/$requestId") {
                spaceAuth(provider)
            }.body<PagingDtoWrapper<FeedbackItem>>().toSuccess()
        }
    }
}
