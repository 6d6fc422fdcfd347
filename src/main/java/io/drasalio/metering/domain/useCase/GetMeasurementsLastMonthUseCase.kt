/*
 * Fetches a unit's last-month measurements for one stat type from the repository and returns them
 * as an immutable list. A Success or Error outcome is kept as it came, and any partial data an
 * error carries is copied into an immutable list too.
 */
package io.drasalio.metering.domain.useCase

import io.drasalio.metering.data.MeasurementRepository
import io.drasalio.metering.domain.model.Measurement
import io.drasalio.metering.domain.model.StatType
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class GetMeasurementsLastMonthUseCase(
    private val repo: MeasurementRepository,
) : UseCaseResult<GetMeasurementsLastMonthUseCase.Params, ImmutableList<Measurement>> {

    data class Params(
        val unitId: String,
        val statType: StatType,
    )

    /**
     * An Error keeps its original cause, and its data stays null when the repository supplied
     * none.
     */
    override suspend operator fun invoke(params: Params): Result<ImmutableList<Measurement>> =
        when (val measurements = repo.getLastMonth(params.unitId, params.statType)) {
            is Result.Success -> Result.Success(measurements.data.toImmutableList())
            is Result.Error -> Result.Error(measurements.error, measurements.data?.toImmutableList())
        }
}
