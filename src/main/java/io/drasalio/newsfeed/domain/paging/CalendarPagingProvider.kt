/*
 * Fetches pages of calendar event view items for CalendarPagingSource. Each call passes the
 * request's offset and count to GetCalendarUseCase, along with the optional from and to instants
 * fixed at construction. The use case's Result, errors included, is returned unchanged.
 */
package io.drasalio.newsfeed.domain.paging

import io.drasalio.core.presentation.paging.BasePagingProvider
import io.drasalio.core.presentation.paging.PagingParams
import io.drasalio.newsfeed.domain.usecase.GetCalendarUseCase
import io.drasalio.newsfeed.presentation.model.CalendarEventViewItem
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

import kotlinx.datetime.Instant

class CalendarPagingProvider(
    private val from: Instant?,
    private val to: Instant?,
    private val calendar: GetCalendarUseCase
) : BasePagingProvider<CalendarEventViewItem> {
    override suspend fun fetchData(paging: PagingParams): Result<PagingWrapper<CalendarEventViewItem>> {
        return calendar.invoke(GetCalendarUseCase.Params(paging.offset, paging.count, from, to))
    }
}
