/*
 * Copies the email from the params into preferences as the stored user email and always returns
 * success, because the assignment has no failure path.
 */
package io.drasalio.auth.domain.useCase.signIn

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result

class UpdatePreferencesUserEmailUseCaseImpl(
    private val preferences: PreferencesRepository,
) : UpdatePreferencesUserEmailUseCase {
    override suspend fun invoke(params: UpdatePreferencesUserEmailUseCase.Params): Result<Unit> {
        preferences.userEmail = params.email
        return Result.Success(Unit)
    }
}
