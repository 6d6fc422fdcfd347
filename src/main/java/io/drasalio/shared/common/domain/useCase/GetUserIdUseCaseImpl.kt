/*
 * Exposes the user ID from SettingsRepository as a Result.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

/**
 * Implementation of [GetUserIdUseCase].
 *
 */
class GetUserIdUseCaseImpl(
    private val settings: SettingsRepository
) : GetUserIdUseCase {

    override suspend fun invoke(): Result<String> {
        // A null ID means no user is signed in. It maps to the same UserNotLoggedIn error that
        // GetSpaceByIdUseCaseImpl returns.
        return settings.userId
            ?.toSuccess()
            ?: Result.Error(SpaceErrorResult.UserNotLoggedIn)
    }
}
