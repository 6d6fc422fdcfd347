/*
 * Fetches one premoving action by passing the params' actionIndex to the repository.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction
import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository

class GetPremovingActionByIndexUseCaseImpl(
    private val repository: PremovingRepository
) : GetPremovingActionByIndexUseCase {
    /**
     * No bounds check happens here, so how an out-of-range index is reported depends on the
     * repository's Result.
     */
    override suspend fun invoke(params: GetPremovingActionByIndexUseCase.Params): Result<PremovingAction> {
        return repository.getActionByIndex(params.actionIndex)
    }
}
