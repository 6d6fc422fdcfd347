/*
 * Builds the month detail for the signed-in user: joined events and bookings in a window around
 * the given date, plus the set of local days either one touches. Both repositories are queried for
 * the same window and user id. An error from either returns at once, and bookings are never
 * requested if the events call fails. Days come from the given time zone, so the same data can
 * mark different days in another zone.
 */
package io.drasalio.services.domain.usecase.myevents

import io.drasalio.services.data.MyEventsRepository
import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.domain.models.EventsMonthDetail
import io.drasalio.services.domain.models.toDomains
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

internal class GetMonthDetailUseCaseImpl(
    private val myEventsRepo: MyEventsRepository,
    private val servicesRepo: ServicesRepository,
    private val settings: SettingsRepository,
) : GetMonthDetailUseCase {
    override suspend fun invoke(params: GetMonthDetailUseCase.Params): Result<EventsMonthDetail> {
        val (date, _, timeZone) = params
        val firstDayOfMonth = LocalDate(date.year, date.month, 1)
        // With preload the window gains one month on each side: for 15 March it runs from the
        // start of 1 February to the start of 1 May, otherwise from 1 March to 1 April.
        val monthsToLoad = if (params.preload) 1 else 0
        val from = firstDayOfMonth.minus(monthsToLoad, DateTimeUnit.MONTH).atStartOfDayIn(timeZone)
        val to = firstDayOfMonth.plus(monthsToLoad + 1, DateTimeUnit.MONTH).atStartOfDayIn(timeZone)
        val events = when (val result = myEventsRepo.getJoinedEvents(settings.userId.orEmpty(), from, to)) {
            is Result.Success -> result.data
            is Result.Error -> return Result.Error(result.error)
        }
        val bookings = when (val result = servicesRepo.getAllBookings(from, to, settings.userId.orEmpty())) {
            is Result.Success -> result.data
            is Result.Error -> return Result.Error(result.error)
        }
            .toDomains()
            .filter { it.start != null && it.end != null }
        // A set, so a day shared by several events or bookings appears once.
        val uniqueDays = mutableSetOf<LocalDate>().apply {
            for (e in events) {
                val from = e.startAt.toLocalDateTime(timeZone).date
                // The end instant is exclusive, so step back one second to get the last covered day
                val to = (e.endAt - 1.seconds).toLocalDateTime(timeZone).date
                // Adds every date from start to last covered day inclusive: 10:00 on the 3rd to
                // 00:00 on the 5th yields the 3rd and 4th.
                for (i in 0 until from.daysUntil(to) + 1) {
                    add(from.plus(i, DateTimeUnit.DAY))
                }
            }
            for (b in bookings) {
                // Bookings get the same exclusive-end treatment as events, one second subtracted.
                val from = b.start!!.toLocalDateTime(timeZone).date
                val to = b.end?.let { (it - 1.seconds).toLocalDateTime(timeZone).date } ?: from
                for (i in 0 until from.daysUntil(to) + 1) {
                    add(from.plus(i, DateTimeUnit.DAY))
                }
            }
        }
        return Result.Success(
            EventsMonthDetail(
                uniqueDays,
                events,
                bookings,
            )
        )
    }
}
