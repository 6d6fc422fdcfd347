/*
 * Logs the user out through the controller only when the availability check reports true and the
 * stored logged-in flag is set. Otherwise it returns success without doing anything.
 */
package io.drasalio.dixa.domain.usecase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.messenger.dixa.LogoutDixaUseCase
import io.drasalio.dixa.domain.controller.DixaController
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result

class LogoutDixaUseCaseImpl(
    private val dixaController: DixaController,
    private val preferencesRepository: PreferencesRepository,
    private val isDixaAvailable: IsDixaAvailableUseCase
) : LogoutDixaUseCase {

    override suspend fun invoke(): Result<Unit> {
        if (!isDixaAvailable().getOrNull().let { it ?: false } ||
            !preferencesRepository.isDixaLoggedIn
        ) return Result.Success(Unit)

        // Waits for the controller to finish initializing before asking it to log out.
        dixaController.awaitInitialized()
        dixaController.logout()

        // The flag is cleared only after logout returns, so if logout throws, the flag stays set.
        preferencesRepository.isDixaLoggedIn = false

        return Result.Success(Unit)
    }
}
