package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction

/**
 * The pre-moving checklist action at a position of the list.
 */
interface GetPremovingActionByIndexUseCase : UseCaseResult<GetPremovingActionByIndexUseCase.Params, PremovingAction> {
    data class Params(
        val actionIndex: Int,
    )
}
