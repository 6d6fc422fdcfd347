/*
 * Fetches pages of Event models for EventPagingSource. Each call passes GetEventsUseCase the
 * request's offset and count plus the optional from and to instants fixed at construction. Unlike
 * the calendar provider, it yields domain Events rather than view items.
 */
package io.drasalio.newsfeed.domain.paging

import io.drasalio.core.presentation.paging.BasePagingProvider
import io.drasalio.core.presentation.paging.PagingParams
import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.newsfeed.domain.usecase.events.GetEventsUseCase
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

import kotlinx.datetime.Instant

class EventPagingProvider(
    private val from: Instant?,
    private val to: Instant?,
    private val getEventsUseCase: GetEventsUseCase
): BasePagingProvider<Event> {
    override suspend fun fetchData(paging: PagingParams): Result<PagingWrapper<Event>> {
        return getEventsUseCase.invoke(GetEventsUseCase.Params(paging.offset, paging.count, from, to))
    }
}
