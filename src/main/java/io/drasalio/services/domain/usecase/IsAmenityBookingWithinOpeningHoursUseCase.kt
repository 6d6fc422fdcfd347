/*
 * Contract for checking whether a booking between two date-times fits a weekly schedule of open
 * time ranges keyed by day of week, with a Boolean result.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.data.model.OpenTimeRange
import io.drasalio.shared.common.usecase.UseCaseResult
import java.time.DayOfWeek
import kotlinx.datetime.LocalDateTime

interface IsAmenityBookingWithinOpeningHoursUseCase :
    UseCaseResult<IsAmenityBookingWithinOpeningHoursUseCase.Params, Boolean> {
    data class Params(
        val from: LocalDateTime,
        val to: LocalDateTime,
        val schedule: Map<DayOfWeek, List<OpenTimeRange>>
    )
}
