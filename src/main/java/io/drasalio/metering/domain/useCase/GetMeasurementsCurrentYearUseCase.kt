/*
 * Declares the contract for loading one unit's measurements of a single stat type for the current
 * year, taking the unit id and stat type as parameters.
 */
package io.drasalio.metering.domain.useCase

import io.drasalio.metering.domain.model.Measurement
import io.drasalio.metering.domain.model.StatType
import io.drasalio.shared.common.usecase.UseCaseResult
import kotlinx.collections.immutable.ImmutableList

interface GetMeasurementsCurrentYearUseCase :
    UseCaseResult<GetMeasurementsCurrentYearUseCase.Params, ImmutableList<Measurement>> {

    data class Params(val unitId: String, val statType: StatType)
}
