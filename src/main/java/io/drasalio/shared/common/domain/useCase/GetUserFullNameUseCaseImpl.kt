/*
 * Joins the first and last name from SettingsRepository into one string.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

/**
 * Implementation of [GetUserFullNameUseCase].
 *
 */
class GetUserFullNameUseCaseImpl(
    private val settings: SettingsRepository
) : GetUserFullNameUseCase {

    override suspend fun invoke(): Result<String> {
        // This never fails. Both parts are inserted as they are, so an empty last name leaves a
        // trailing space.
        return "${settings.firstName} ${settings.lastName}"
            .toSuccess()
    }
}
