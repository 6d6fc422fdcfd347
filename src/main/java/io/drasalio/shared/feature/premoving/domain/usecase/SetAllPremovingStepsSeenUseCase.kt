/*
 * Contract for setting the all-steps-seen flag, with Params carrying the boolean to store.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult

interface SetAllPremovingStepsSeenUseCase : UseCaseResult<SetAllPremovingStepsSeenUseCase.Params, Unit> {
    data class Params(
        val seen: Boolean
    )
}
