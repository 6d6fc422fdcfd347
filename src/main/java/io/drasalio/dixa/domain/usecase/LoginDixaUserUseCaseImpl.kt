/*
 * Logs the user id into the client and, on success, records the logged-in state in preferences.
 */
package io.drasalio.dixa.domain.usecase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.dixa.domain.controller.DixaController
import io.drasalio.shared.common.model.Result

class LoginDixaUserUseCaseImpl(
    private val dixaController: DixaController,
    private val preferencesRepository: PreferencesRepository
) : LoginDixaUserUseCase {

    override suspend fun invoke(params: LoginDixaUserUseCase.Params): Result<Unit> {
        val result = dixaController.login(params.userId)
        // A failed login leaves isDixaLoggedIn unchanged; it does not reset it to false.
        if (result is Result.Success) {
            preferencesRepository.isDixaLoggedIn = true
        }
        // The controller's own Result is returned unchanged, whether it succeeded or failed.
        return result
    }
}
