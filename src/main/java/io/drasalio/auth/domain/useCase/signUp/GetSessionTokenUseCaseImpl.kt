/*
 * Reads the stored session token and returns it as a Result.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.core.domain.errors.AuthErrorResult
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetSessionTokenUseCaseImpl(private val settings: SettingsRepository) :
    GetSessionTokenUseCase {
    /**
     * Null, empty or whitespace-only tokens, for example "  ", all become SessionTokenNotFound, so
     * callers only ever get a non-blank token.
     */
    override suspend fun invoke(): Result<String> = settings.sessionToken?.takeIf { it.isNotBlank() }
        ?.let { it.toSuccess() } ?: Result.Error(AuthErrorResult.SessionTokenNotFound)
}
