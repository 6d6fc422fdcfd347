/*
 * Contract for marking one premoving action done, identified by seenActionIndex in Params.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult

interface SetPremovingActionAsDoneUseCase : UseCaseResult<SetPremovingActionAsDoneUseCase.Params, Unit> {
    data class Params(
        val seenActionIndex: Int,
    )
}
