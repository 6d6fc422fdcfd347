/*
 * Reads the first name from settings rather than from the premoving repository.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetUserFirstNameUseCaseImpl(
    private val settings: SettingsRepository
) : GetUserFirstNameUseCase {
    /**
     * There is no branch here, so this method produces no error Result of its own.
     */
    override suspend fun invoke(): Result<String> {
        return settings.firstName.toSuccess()
    }
}
