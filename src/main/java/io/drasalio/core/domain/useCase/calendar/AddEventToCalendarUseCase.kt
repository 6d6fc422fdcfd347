package io.drasalio.core.domain.useCase.calendar

import io.drasalio.shared.common.usecase.UseCaseResult

/** Adds an event, from [Params.start] to [Params.end] in epoch milliseconds, to the preferred calendar. */
interface AddEventToCalendarUseCase : UseCaseResult<AddEventToCalendarUseCase.Params, Unit> {
    data class Params(val start: Long, val end: Long, val title: String?)
}
