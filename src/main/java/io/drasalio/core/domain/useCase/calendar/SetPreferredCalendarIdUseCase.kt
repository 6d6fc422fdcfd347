package io.drasalio.core.domain.useCase.calendar

import io.drasalio.shared.common.usecase.UseCaseResult

import kotlin.Unit

/**
 * Persists a [calendarId] as the user's preferred sync calendar.
 *
 */
interface SetPreferredCalendarIdUseCase : UseCaseResult<SetPreferredCalendarIdUseCase.Params, Unit> {

    /**
     * Input parameters for persisting the user's preferred calendar.
     *
     * @property calendarId The `_ID` of the [io.drasalio.core.domain.model.CalendarInfo] to set
     *   as the default target.
     */
    data class Params(val calendarId: Long)
}
