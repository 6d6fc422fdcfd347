/*
 * Asks the auth repository to clear the profile draft and returns success unconditionally. An
 * exception thrown by the repository propagates instead of becoming Result.Error.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.auth.data.AuthRepository
import io.drasalio.shared.common.model.Result

class ClearProfileDraftUseCaseImpl(
    private val authRepository: AuthRepository,
) : ClearProfileDraftUseCase {
    override suspend fun invoke(): Result<Unit> {
        authRepository.clearProfileDraft()
        return Result.Success(Unit)
    }
}
