/*
 * Reports whether the first card reader integration of one fixed type in the settings is switched
 * on, and always returns success.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.shared.common.domain.useCase.GetAcsSettingsUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result

class IsAccessyOnUseCaseImpl(
    private val getAcsSettings: GetAcsSettingsUseCase
) : IsAccessyOnUseCase {

    override suspend fun invoke(
    ): Result<Boolean> {

        val result = getAcsSettings()
            .getOrNull()
            ?.integrations
            ?.firstOrNull {
                // Only the stored type is lowercased before the comparison, so a stored value in
                // any letter case matches.
                it.cardReaderType.lowercase() == "accessy"
            }

        // A failed settings fetch, no integrations and no matching type all give false.
        return (result?.isOn ?: false).toSuccess()
    }
}
