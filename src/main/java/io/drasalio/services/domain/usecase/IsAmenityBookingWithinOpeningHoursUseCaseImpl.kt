/*
 * Decides whether a booking from one date-time to another fits inside a weekly schedule of opening
 * ranges, and always wraps the answer in a successful Result. A booking within one date is checked
 * against that weekday's ranges directly. A longer booking is split into a partial first day,
 * whole in-between days and a partial last day, and every piece must fit. A weekday absent from
 * the schedule counts as closed.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.core.extensions.END_OF_DAY
import io.drasalio.core.extensions.MIDNIGHT
import io.drasalio.core.extensions.plus
import io.drasalio.services.data.model.OpenTimeRange
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.LocalTime
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus

internal class IsAmenityBookingWithinOpeningHoursUseCaseImpl : IsAmenityBookingWithinOpeningHoursUseCase {
    override suspend fun invoke(params: IsAmenityBookingWithinOpeningHoursUseCase.Params): Result<Boolean> {
        val from = params.from
        val to = params.to
        return if (from.date != to.date) {
            // Spans several days: the first day until its end, every day in between fully, and the last day from midnight
            var isOpen = isOpenInDay(
                from = from.time,
                to = LocalTime.END_OF_DAY,
                openTimes = params.schedule[from.dayOfWeek].orEmpty(),
            )
            // Runs once per in-between day, daysUntil minus one: Monday to Thursday gives 3, so i
            // is 0 and 1, covering Tuesday and Wednesday; adjacent dates give zero iterations.
            for (i in 0 until from.date.daysUntil(to.date) - 1) {
                // Offsets the start by i+1 days only to read the weekday of that in-between day.
                val d = from.plus((i + 1).toDuration(DurationUnit.DAYS)).date.dayOfWeek
                // Once a day fails, isOpen stays false because the && skips further checks.
                if (isOpen && isOpenInDay(
                        from = LocalTime.MIDNIGHT,
                        to = LocalTime.END_OF_DAY,
                        openTimes = params.schedule[d].orEmpty(),
                    )
                ) isOpen = true
                else isOpen = false
            }
            // The last day is checked from midnight up to the booking's end time.
            if (isOpen && isOpenInDay(
                    from = LocalTime.MIDNIGHT,
                    to = to.time,
                    openTimes = params.schedule[to.dayOfWeek].orEmpty(),
                )
            ) isOpen = true
            else isOpen = false
            isOpen.toSuccess()
        } else {
            // Same date: one check on the start day's ranges.
            isOpenInDay(
                from = from.time,
                to = to.time,
                openTimes = params.schedule[from.dayOfWeek].orEmpty(),
            ).toSuccess()
        }
    }

    private fun isOpenInDay(
        from: LocalTime,
        to: LocalTime,
        openTimes: List<OpenTimeRange>,
    ): Boolean {
        // Both ends must fall in one single range, so ranges 8–12 and 12–18 reject a 10–14
        // booking. A whole in-between day only passes if a range opens at midnight and either
        // closes at midnight or reaches END_OF_DAY.
        openTimes.forEach { range ->
            val (open, close) = range
            // Both ends are inclusive, so a booking ending exactly at the closing time still fits;
            // a range closing at midnight runs to the end of the day.
            if (from >= open && (from <= close || close == LocalTime.MIDNIGHT)) {
                if (to >= open && (to <= close || close == LocalTime.MIDNIGHT)) {
                    return true
                }
            }
        }
        // Reached with an empty list or when no range holds both ends.
        return false
    }
}
