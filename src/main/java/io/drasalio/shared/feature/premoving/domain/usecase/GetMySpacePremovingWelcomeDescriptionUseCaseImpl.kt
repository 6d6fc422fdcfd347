/*
 * Supplies the welcome description through getWelcomeDescription, which is a separate repository
 * call from the getDescription that the plain description uses.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.premoving.domain.repository.PremovingRepository

class GetMySpacePremovingWelcomeDescriptionUseCaseImpl(
    private val repository: PremovingRepository
) : GetMySpacePremovingWelcomeDescriptionUseCase {
    /**
     * The Result passes through unchanged.
     */
    override suspend fun invoke(): Result<String> {
        return repository.getWelcomeDescription()
    }
}
