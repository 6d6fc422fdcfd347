/*
 * Input for loading a month of events: any date in the target month, whether to widen the window
 * by one month on each side, and the time zone used for day boundaries.
 */
package io.drasalio.services.domain.usecase.myevents

import io.drasalio.services.domain.models.EventsMonthDetail
import io.drasalio.shared.common.usecase.UseCaseResult
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

interface GetMonthDetailUseCase : UseCaseResult<GetMonthDetailUseCase.Params, EventsMonthDetail> {
    /**
     * The default time zone is read when a Params object is built, not when the use case runs.
     */
    data class Params(
        val date: LocalDate,
        val preload: Boolean = false,
        val timeZone: TimeZone = TimeZone.currentSystemDefault(),
    )
}
