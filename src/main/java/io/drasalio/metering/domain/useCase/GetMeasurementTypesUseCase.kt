/*
 * Fetches the measurement types available for one unit from the repository and returns them,
 * ordered by ordinal, as an immutable list wrapped in a Result.
 */
package io.drasalio.metering.domain.useCase

import io.drasalio.metering.data.MeasurementRepository
import io.drasalio.metering.domain.model.StatType
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class GetMeasurementTypesUseCase(
    private val repo: MeasurementRepository,
) : UseCaseResult<GetMeasurementTypesUseCase.Params, ImmutableList<StatType>> {

    @JvmInline
    value class Params(val unitId: String)

    override suspend fun invoke(
        params: Params,
    ): Result<ImmutableList<StatType>> =
        repo.getMeasurementTypes(params.unitId)
            .mapData { it.sortedBy { it.ordinal }.toImmutableList() }
}
