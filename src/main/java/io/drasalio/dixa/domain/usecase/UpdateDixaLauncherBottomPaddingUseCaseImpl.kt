/*
 * Shows the launcher again with a given bottom padding, but only when the availability check
 * reports true and the stored logged-in flag is set. No login is attempted here.
 */
package io.drasalio.dixa.domain.usecase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.messenger.dixa.UpdateDixaLauncherBottomPaddingUseCase
import io.drasalio.dixa.domain.controller.DixaController
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result

class UpdateDixaLauncherBottomPaddingUseCaseImpl(
    private val dixaController: DixaController,
    private val preferencesRepository: PreferencesRepository,
    private val isDixaAvailable: IsDixaAvailableUseCase
) : UpdateDixaLauncherBottomPaddingUseCase {

    /**
     * The padding is forwarded to showLauncher as is.
     */
    override suspend fun invoke(params: Int): Result<Unit> {
        // A null or error result from the availability check is treated as false, and the update
        // is skipped with a success result.
        if (!isDixaAvailable().getOrNull().let { it ?: false })
            return Result.Success(Unit)

        if (!preferencesRepository.isDixaLoggedIn)
            return Result.Success(Unit)
        dixaController.showLauncher(params)
        return Result.Success(Unit)
    }
}
