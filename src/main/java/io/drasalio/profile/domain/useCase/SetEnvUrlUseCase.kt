/*
 * Saves the given string as the custom API base URL in preferences and reports success;
 * GetEnvUrlUseCase reads this same value.
 */
package io.drasalio.profile.domain.useCase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult

public class SetEnvUrlUseCase(
    private val preferences: PreferencesRepository,
) : UseCaseResult<String, Unit> {

    override suspend fun invoke(params: String): Result<Unit> {
        // A blank string in effect clears the override, because GetEnvUrlUseCase then falls back
        // to its default URL.
        preferences.baseCustomApiUrl = params
        return Result.Success(Unit)
    }
}
