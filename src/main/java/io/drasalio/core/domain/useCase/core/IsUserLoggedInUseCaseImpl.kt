/*
 * Decides login state only from the user id held in the settings repository and always returns it
 * as a success.
 */
package io.drasalio.core.domain.useCase.core

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class IsUserLoggedInUseCaseImpl(
    private val settings: SettingsRepository,
) : IsUserLoggedInUseCase {

    /**
     * An id that is null, empty or whitespace-only, such as "  ", counts as logged out.
     */
    override suspend fun invoke(): Result<Boolean> =
        Result.Success(settings.userId.isNullOrBlank().not())
}
