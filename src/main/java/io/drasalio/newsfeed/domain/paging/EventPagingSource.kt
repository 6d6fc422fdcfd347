/*
 * Binds BasePagingSourceOffset to Event models, with EventPagingProvider fetching each page.
 */
package io.drasalio.newsfeed.domain.paging

import io.drasalio.core.presentation.paging.BasePagingSourceOffset
import io.drasalio.newsfeed.domain.model.Event

class EventPagingSource(eventPagingProvider: EventPagingProvider): BasePagingSourceOffset<Event>(eventPagingProvider)
