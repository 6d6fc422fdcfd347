/*
 * Thin pass-through that unpacks the paging parameters and forwards them to the space repository
 * in the order offset, count, filter.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.SpaceInfo
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository

internal class GetMySpacesUseCaseImpl(
    private val spaceRepository: SpaceRepository,
) : GetMySpacesUseCase {
    /**
     * The repository's Result, including any error, is returned unchanged.
     */
    override suspend fun invoke(
        params: GetMySpacesUseCase.Params,
    ): Result<PagingWrapper<SpaceInfo>> = spaceRepository.getMySpaces(params.offset, params.count, params.filter)
}
