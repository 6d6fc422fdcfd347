/*
 * Implements the events lookup with a Ktor HttpClient. It sends one GET against a space's posts
 * list, and TokenProvider authorises the request. Paging, start-time bounds, a type filter and
 * sorting are added as request parameters. runCatchingNetwork wraps the call, so the decoded page
 * is returned as a success.
 */
package io.drasalio.newsfeed.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.drasalio.newsfeed.api.model.EventDto
import io.drasalio.shared.common.extension.SpaceFilter
import io.drasalio.shared.common.extension.filters
import io.drasalio.shared.common.extension.offsetAndCount
import io.drasalio.shared.common.extension.sortBy
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import kotlinx.datetime.Instant

class EventsApiImpl(
    private val client: HttpClient,
    private val provider: TokenProvider
) : EventsApi {

    override suspend fun getEventsBySpace(
        spaceId: String,
        offset: Int,
        count: Int,
        startAfter: Instant?,
        startBefore: Instant?
    ): Result<PagingDtoWrapper<EventDto>> = runCatchingNetwork {
        client.get {
            url("/api/v2/newsfeed/posts/list/by-space-id/${spaceId}")
            spaceAuth(provider)
            offsetAndCount(offset, count)
            // Each non-null bound adds one filter on start_at; a null bound adds none, so passing
            // neither leaves the start time unrestricted.
            if (startAfter != null) {
                filters("start_at", SpaceFilter.GREATER_EQUAL, startAfter)
            }
            if (startBefore != null) {
                filters("start_at", SpaceFilter.LOWER_EQUAL, startBefore)
            }
            // The path lists posts, so this fixed filter on type is what limits the page to
            // events.
            filters("type", SpaceFilter.EQUAL, "EVENT")
            sortBy("start_at")
        }.body<PagingDtoWrapper<EventDto>>().toSuccess()
    }
}
