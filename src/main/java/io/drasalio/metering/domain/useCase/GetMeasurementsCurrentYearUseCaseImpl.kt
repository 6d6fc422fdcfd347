/*
 * Implements the current-year measurement contract by passing the unit id and stat type straight
 * to the repository and converting the returned list into an immutable one.
 */
package io.drasalio.metering.domain.useCase

import io.drasalio.metering.data.MeasurementRepository
import io.drasalio.metering.domain.model.Measurement
import io.drasalio.shared.common.model.Result
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal class GetMeasurementsCurrentYearUseCaseImpl(
    private val measurementRepository: MeasurementRepository,
) : GetMeasurementsCurrentYearUseCase {

    override suspend fun invoke(
        params: GetMeasurementsCurrentYearUseCase.Params,
    ): Result<ImmutableList<Measurement>> =
        measurementRepository.getCurrentYear(unitId = params.unitId, type = params.statType)
            .mapData { it.toImmutableList() }
}
