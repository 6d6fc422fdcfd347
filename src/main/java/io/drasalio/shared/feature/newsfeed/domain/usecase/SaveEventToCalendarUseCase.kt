/*
 * Declares a use case contract that takes an event's start, end, title, description and location
 * and returns Unit.
 */
package io.drasalio.shared.feature.newsfeed.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult

interface SaveEventToCalendarUseCase :
    UseCaseResult<SaveEventToCalendarUseCase.Params,
            Unit> {

    data class Params(
        val eventStart: Long,
        val eventEnd: Long,
        val eventTitle: String,
        val eventDescription: String,
        val eventLocation: String,
    )

}
