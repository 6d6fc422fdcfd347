package io.drasalio.core.domain.useCase.space

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.myspace.domain.model.SpaceUnit

/**
 * Returns a space unit by its id.
 *
 *
 * @property spaceId      ID of the space this unit resides in
 * @property unitId       ID for the requested unit
 */
interface GetSpaceUnitByIdUseCase : UseCaseResult<GetSpaceUnitByIdUseCase.Params, SpaceUnit> {
    /**
     * Both ids are required, since a unit is looked up within its space.
     */
    data class Params(
        val spaceId: String,
        val unitId: String
    )
}
