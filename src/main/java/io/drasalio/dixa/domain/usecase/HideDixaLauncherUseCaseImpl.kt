/*
 * Asks the controller to hide its launcher and reports the result as a use case Result.
 */
package io.drasalio.dixa.domain.usecase

import io.drasalio.core.domain.useCase.messenger.dixa.HideDixaLauncherUseCase
import io.drasalio.dixa.domain.controller.DixaController
import io.drasalio.shared.common.model.Result

class HideDixaLauncherUseCaseImpl(
    private val dixaController: DixaController
) : HideDixaLauncherUseCase {

    override suspend fun invoke(): Result<Unit> {
        dixaController.hideLauncher()
        // Always Success, because nothing here catches an exception thrown by hideLauncher.
        return Result.Success(Unit)
    }
}
