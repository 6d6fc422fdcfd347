/*
 * Returns the important-contacts flag held by SettingsRepository, wrapped in a Result.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

/**
 * Implementation of [HasCurrentSpaceImportantContactsUseCase].
 *
 */
class HasCurrentSpaceImportantContactsUseCaseImpl(
    private val settings: SettingsRepository
) : HasCurrentSpaceImportantContactsUseCase {

    override suspend fun invoke(): Result<Boolean> {
        // The flag is read directly, so this always returns Success and never reports an error.
        return settings.hasCurrentSpaceImportantContacts.toSuccess()
    }
}
