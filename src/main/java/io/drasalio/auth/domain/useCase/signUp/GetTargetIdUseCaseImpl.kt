/*
 * Reads the stored target id from preferences and returns it as a Result.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.errors.AuthErrorResult
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result

class GetTargetIdUseCaseImpl(private val preferences: PreferencesRepository) :
    GetTargetIdUseCase {
    /**
     * The value is not null-checked here, only blank-checked: "" or "   " gives TargetIdNotFound.
     */
    override suspend fun invoke(): Result<String> = preferences.targetId.takeIf { it.isNotBlank() }
        ?.let { it.toSuccess() } ?: Result.Error(AuthErrorResult.TargetIdNotFound)

}
