/*
 * Clears the stored auth token by setting it to null in the settings repository, and always
 * reports success.
 */
package io.drasalio.auth.domain.useCase.signIn

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class ClearSettingsAuthTokenUseCaseImpl(
    private val settings: SettingsRepository,
) : ClearSettingsAuthTokenUseCase {
    override suspend fun invoke(): Result<Unit> {
        settings.authToken = null
        return Result.Success(Unit)
    }
}
