/*
 * Writes the all-steps-seen flag by forwarding params.seen to the repository.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository

class SetAllPremovingStepsSeenUseCaseImpl(
    private val repository: PremovingRepository
) : SetAllPremovingStepsSeenUseCase {
    /**
     * A false value is forwarded as well, so this call can also clear the flag.
     */
    override suspend fun invoke(params: SetAllPremovingStepsSeenUseCase.Params): Result<Unit> {
        return repository.setAllStepsSeen(params.seen)
    }
}
