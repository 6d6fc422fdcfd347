/*
 * Stores the given sign-up method in preferences as the auth method and returns success. A throw
 * from the preferences setter reaches the caller uncaught.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result

class UpdateAuthMethodUseCaseImpl(
    private val preferences: PreferencesRepository,
) : UpdateAuthMethodUseCase {
    override suspend operator fun invoke(params: UpdateAuthMethodUseCase.Params): Result<Unit> {
        preferences.authMethod = params.signUpMethod
        return Result.Success(Unit)
    }
}
