/*
 * Reads the auth token from settings and returns it as a success, or returns AuthTokenNotFound
 * when the token is null or blank.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.core.domain.errors.AuthErrorResult
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetAuthTokenUseCaseImpl(
    private val settings: SettingsRepository,
) : GetAuthTokenUseCase {
    override suspend fun invoke(): Result<String> {
        // For example, a stored token of "  " fails takeIf, so the elvis branch returns the error.
        return settings.authToken
            ?.takeIf { it.isNotBlank() }
            ?.toSuccess()
            ?: Result.Error(AuthErrorResult.AuthTokenNotFound)
    }
}
