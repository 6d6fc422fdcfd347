/*
 * Fetches all events in one calendar month: it builds the month's first and last second as local
 * date-times, converts both to instants in the system default time zone, and passes them to the
 * general events use case.
 */
package io.drasalio.newsfeed.domain.usecase.events

import io.drasalio.core.extensions.isLeapYear
import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.shared.common.model.Result
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant

internal class GetEventsForMonthUseCaseImpl(
    private val getSpaceEvents: GetEventsUseCase
) : GetEventsForMonthUseCase {

    override suspend fun invoke(params: GetEventsForMonthUseCase.Params): Result<List<Event>> {
        // Starts at midnight on day 1, so year 2024 and month 2 give 2024-02-01T00:00:00.
        val monthStart = LocalDate(params.year, params.month, 1).atTime(
            hour = 0,
            minute = 0,
            second = 0
        )
        // The last day comes from the month's length with the leap-year flag, so a leap February
        // ends at 29 23:59:59.
        val monthEnd = LocalDateTime(
            year = monthStart.year,
            month = monthStart.month,
            dayOfMonth = monthStart.month.length(monthStart.isLeapYear()),
            hour = 23,
            minute = 59,
            second = 59
        )
        // Offset 0 with Int.MAX_VALUE asks for every matching event in one page.
        val result = getSpaceEvents(
            params = GetEventsUseCase.Params(
                offset = 0,
                count = Int.MAX_VALUE,
                from = monthStart.toInstant(TimeZone.currentSystemDefault()),
                to = monthEnd.toInstant(TimeZone.currentSystemDefault())
            )
        )
        // An error keeps its cause and forwards any partial list, or null.
        return when (result) {
            is Result.Success -> Result.Success(result.data.list)
            is Result.Error -> Result.Error(result.error, result.data?.list)
        }
    }
}
