/*
 * Reads the all-steps-seen flag by delegating to the premoving repository.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository

class GetAllPremovingStepsSeenUseCaseImpl(
    private val repository: PremovingRepository
) : GetAllPremovingStepsSeenUseCase {
    /**
     * The repository's Result is returned untouched, so success and error both reach the caller
     * unchanged.
     */
    override suspend fun invoke(): Result<Boolean> {
        return repository.getAllStepsSeen()
    }
}
