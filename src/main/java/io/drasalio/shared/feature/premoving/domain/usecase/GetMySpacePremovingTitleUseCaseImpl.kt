/*
 * Supplies the premoving title by forwarding to the repository, and is internal to the module.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository

internal class GetMySpacePremovingTitleUseCaseImpl(
    private val repository: PremovingRepository
) : GetMySpacePremovingTitleUseCase {
    /**
     * The repository's Result, success or error, is returned as is.
     */
    override suspend fun invoke(): Result<String> {
        return repository.getTitle()
    }
}
