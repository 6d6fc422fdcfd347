/*
 * Declares removal of one favorite door, keyed by door id and AcsSystem, with a Unit result.
 */
package io.drasalio.shared.feature.acs.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.acs.domain.model.AcsSystem

interface RemoveFavoriteDoorUseCase : UseCaseResult<RemoveFavoriteDoorUseCase.Params, Unit> {
    data class Params(
        val doorId: String,
        val acsSystem: AcsSystem
    )
}
