/*
 * Marks an action done by forwarding seenActionIndex to the repository's setActionAsDone.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository

class SetPremovingActionAsDoneUseCaseImpl(
    private val repository: PremovingRepository
) : SetPremovingActionAsDoneUseCase {
    /**
     * The index is passed along without checks, and the repository's Result is returned as is.
     */
    override suspend fun invoke(params: SetPremovingActionAsDoneUseCase.Params): Result<Unit> {
        return repository.setActionAsDone(params.seenActionIndex)
    }
}
