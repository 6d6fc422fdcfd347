/*
 * Logs out only when Intercom is available for the current space and the stored flag records a
 * login; otherwise it returns success without doing anything.
 */
package io.drasalio.intercom.domain.usecase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.messenger.intercom.LogoutIntercomUseCase
import io.drasalio.intercom.domain.controller.IntercomController
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result

class LogoutIntercomUseCaseImpl(
    private val intercomController: IntercomController,
    private val preferencesRepository: PreferencesRepository,
    private val isIntercomAvailable: IsIntercomAvailableUseCase
) : LogoutIntercomUseCase {

    override suspend fun invoke(): Result<Unit> {
        val result = isIntercomAvailable()
        val isIntercomAvailableValue = result.getOrNull()
        // Any value other than true, including null, skips the logout.
        if (isIntercomAvailableValue != true || !preferencesRepository.isIntercomLoggedIn) {
            return Result.Success(Unit)
        }
        intercomController.awaitInitialized()
        intercomController.logout()
        // Clearing the flag makes a repeat call return early.
        preferencesRepository.isIntercomLoggedIn = false
        return Result.Success(Unit)
    }
}
