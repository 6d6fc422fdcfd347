package io.drasalio.newsfeed.data

import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import kotlinx.datetime.Instant

/**
 * Repository interface for Calendar Event query operations (read-only).
 *
 * This repository provides methods for querying calendar events from the API.
 *
 * @see io.drasalio.newsfeed.api.EventsApi
 */
interface EventsRepository {

    /**
     * Fetches calendar events visible in the specified space for the current user.
     *
     * @param spaceId The identifier of the space
     * @param offset The starting position for pagination
     * @param count The maximum number of items to return
     * @param from Filter events starting from this instant (optional)
     * @param to Filter events up to this instant (optional)
     * @return Result containing paging wrapper with list of events or an error
     */
    suspend fun getEventsBySpace(
        spaceId: String,
        offset: Int,
        count: Int,
        from: Instant? = null,
        to: Instant? = null,
    ): Result<PagingWrapper<Event>>
}
