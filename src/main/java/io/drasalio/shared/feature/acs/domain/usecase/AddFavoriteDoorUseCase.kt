/*
 * Declares the contract for adding a favorite door: its input and the cap on favorites.
 */
package io.drasalio.shared.feature.acs.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.acs.domain.model.AcsSystem

interface AddFavoriteDoorUseCase : UseCaseResult<AddFavoriteDoorUseCase.Params, Unit> {
    data class Params(
        val doorId: String,
        val acsSystem: AcsSystem,
    )

    companion object {
        /**
         * The cap counts favorites per user, space and access system, so the limit is 3 within
         * each system.
         */
        const val MAX_FAVORITES = 3
    }
}
