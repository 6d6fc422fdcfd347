/*
 * Reports the API base URL in use: the custom one saved in preferences, or a fixed default when
 * none is saved.
 */
package io.drasalio.profile.domain.useCase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

public class GetEnvUrlUseCase(
    private val preferences: PreferencesRepository,
) : UseCaseResultNoParams<CharSequence> {

    override suspend fun invoke(): Result<CharSequence> {
        return preferences.baseCustomApiUrl
            .ifBlank {
                "https://open-api.app.example/api/"
            }
            .toSuccess()
    }
}
