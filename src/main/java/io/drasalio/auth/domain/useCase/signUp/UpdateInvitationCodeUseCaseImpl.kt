/*
 * Saves the invitation code from the params into preferences, replacing any earlier code, and
 * returns success. The code is stored without any check, and setter exceptions are not caught.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result

class UpdateInvitationCodeUseCaseImpl(
    private val preferences: PreferencesRepository,
) : UpdateInvitationCodeUseCase {
    override suspend operator fun invoke(params: UpdateInvitationCodeUseCase.Params): Result<Unit> {
        preferences.invitationCode = params.code
        return Result.Success(Unit)
    }
}
