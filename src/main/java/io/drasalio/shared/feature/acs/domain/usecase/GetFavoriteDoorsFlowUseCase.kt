/*
 * Declares a use case that, given an access system, returns a result wrapping a flow of
 * favorite-door lists.
 */
package io.drasalio.shared.feature.acs.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.acs.domain.model.AcsSystem
import io.drasalio.shared.feature.acs.domain.model.FavoriteDoor
import kotlinx.coroutines.flow.Flow

interface GetFavoriteDoorsFlowUseCase :
    UseCaseResult<GetFavoriteDoorsFlowUseCase.Params, Flow<List<FavoriteDoor>>> {
    /**
     * Chooses which access system's favorites the flow covers.
     */
    data class Params(
        val acsSystem: AcsSystem
    )
}
