/*
 * Hands the draft to the auth repository to save and returns success once that call returns. A
 * throw from the repository propagates rather than becoming an error result.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.auth.data.AuthRepository
import io.drasalio.shared.common.model.Result

class UpdateProfileDraftUseCaseImpl(
    private val authRepository: AuthRepository,
) : UpdateProfileDraftUseCase {
    override suspend operator fun invoke(params: UpdateProfileDraftUseCase.Params): Result<Unit> {
        authRepository.saveProfileDraft(params.profileDraft)
        return Result.Success(Unit)
    }
}
