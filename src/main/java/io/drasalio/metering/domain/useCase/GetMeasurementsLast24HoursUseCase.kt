/*
 * Loads one unit's measurements of one stat type for the last 24 hours from the repository and
 * returns them as an immutable list inside a Result.
 */
package io.drasalio.metering.domain.useCase

import io.drasalio.metering.data.MeasurementRepository
import io.drasalio.metering.domain.model.Measurement
import io.drasalio.metering.domain.model.StatType
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class GetMeasurementsLast24HoursUseCase(
    private val repo: MeasurementRepository,
) : UseCaseResult<GetMeasurementsLast24HoursUseCase.Params, ImmutableList<Measurement>> {

    data class Params(val unitId: String, val statType: StatType)

    override suspend fun invoke(
        params: Params,
    ): Result<ImmutableList<Measurement>> =
        repo.getLast24Hours(unitId = params.unitId, type = params.statType)
            .mapData { it.toImmutableList() }
}
