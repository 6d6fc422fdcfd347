/*
 * Logs the user into Intercom and, only on success, sets the logged-in flag in preferences so that
 * logout knows a session exists. The controller's result, success or error, is returned unchanged.
 */
package io.drasalio.intercom.domain.usecase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.intercom.domain.controller.IntercomController
import io.drasalio.shared.common.model.Result

internal class LoginIntercomUserUseCaseImpl(
    private val intercomController: IntercomController,
    private val preferencesRepository: PreferencesRepository
) : LoginIntercomUserUseCase {
    override suspend fun invoke(params: LoginIntercomUserUseCase.Params): Result<Unit> {
        val result = intercomController.login(params.userId)
        if (result is Result.Success) {
            preferencesRepository.isIntercomLoggedIn = true
        }
        return result
    }
}
