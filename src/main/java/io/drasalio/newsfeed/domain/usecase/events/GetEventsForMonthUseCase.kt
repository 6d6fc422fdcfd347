/*
 * Declares the input that requests every event falling within one calendar month, identified by
 * year and month number.
 */
package io.drasalio.newsfeed.domain.usecase.events

import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetEventsForMonthUseCase : UseCaseResult<GetEventsForMonthUseCase.Params, List<Event>> {
    data class Params(
        val year: Int,
        val month: Int
    )
}
