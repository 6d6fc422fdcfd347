/*
 * Fetches one unit of a space by passing both ids from the params to the space repository and
 * returning its Result as is.
 */
package io.drasalio.core.domain.useCase.space

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.SpaceUnit
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository

class GetSpaceUnitByIdUseCaseImpl(
    private val spaceRepository: SpaceRepository
) : GetSpaceUnitByIdUseCase {

    override suspend fun invoke(params: GetSpaceUnitByIdUseCase.Params): Result<SpaceUnit> =
        spaceRepository.getSpaceUnitById(params.spaceId, params.unitId)
}
