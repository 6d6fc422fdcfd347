/*
 * Contract for one page of the user's spaces, selected by offset, count and an optional text
 * filter.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.myspace.domain.model.SpaceInfo

interface GetMySpacesUseCase : UseCaseResult<GetMySpacesUseCase.Params, PagingWrapper<SpaceInfo>> {
    /**
     * A null filter is passed through unchanged.
     */
    data class Params(
        val offset: Int,
        val count: Int,
        val filter: String?,
    )
}
