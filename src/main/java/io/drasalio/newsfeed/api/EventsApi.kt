/*
 * Declares a suspending lookup of one space's event posts, paged by offset and count, optionally
 * bounded by start time, and wrapped in Result.
 */
package io.drasalio.newsfeed.api

import io.drasalio.newsfeed.api.model.EventDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result
import kotlinx.datetime.Instant

interface EventsApi {
    suspend fun getEventsBySpace(
        spaceId: String,
        offset: Int,
        count: Int,
        startAfter: Instant? = null,
        startBefore: Instant? = null,
    ): Result<PagingDtoWrapper<EventDto>>
}
