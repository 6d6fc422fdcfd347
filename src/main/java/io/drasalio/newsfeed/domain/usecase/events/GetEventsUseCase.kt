/*
 * Describes a paged event query: an offset and count select the page, and an optional from/to pair
 * of instants limits the time range.
 */
package io.drasalio.newsfeed.domain.usecase.events

import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.usecase.UseCaseResult
import kotlinx.datetime.Instant

interface GetEventsUseCase : UseCaseResult<GetEventsUseCase.Params, PagingWrapper<Event>> {

    /**
     * from and to are nullable, so either end of the range may be left open.
     */
    data class Params(
        val offset: Int,
        val count: Int,
        val from: Instant?,
        val to: Instant?
    )
}
