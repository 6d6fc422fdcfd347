/*
 * Loads all premoving actions by delegating to the repository.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction
import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository

class GetPremovingActionsUseCaseImpl(
    private val repository: PremovingRepository
) : GetPremovingActionsUseCase {
    /**
     * The list, with its order and any empty case, is exactly what the repository returns.
     */
    override suspend fun invoke(): Result<List<PremovingAction>> {
        return repository.getActions()
    }
}
