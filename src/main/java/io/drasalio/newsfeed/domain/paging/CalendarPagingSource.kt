/*
 * Binds BasePagingSourceOffset to calendar event view items and hands it the
 * CalendarPagingProvider that fetches each page.
 */
package io.drasalio.newsfeed.domain.paging

import io.drasalio.core.presentation.paging.BasePagingSourceOffset
import io.drasalio.newsfeed.presentation.model.CalendarEventViewItem

class CalendarPagingSource(
    calendarPagingProvider: CalendarPagingProvider
) : BasePagingSourceOffset<CalendarEventViewItem>(calendarPagingProvider)
