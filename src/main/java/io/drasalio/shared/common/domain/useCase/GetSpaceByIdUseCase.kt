/*
 * Contract for loading one space as a SpaceViewItem by its id.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

interface GetSpaceByIdUseCase : UseCaseResult<GetSpaceByIdUseCase.Params, SpaceViewItem> {
    data class Params(
        val spaceId: String,
    )
}
