/*
 * Starts the client through the controller's init.
 */
package io.drasalio.dixa.domain.usecase

import io.drasalio.dixa.domain.controller.DixaController
import io.drasalio.shared.common.model.Result

class InitDixaUseCaseImpl(
    private val dixaController: DixaController
) : InitDixaUseCase {

    override suspend fun invoke(): Result<Unit> {
        dixaController.init()
        // Always Success, because nothing here catches an exception thrown by init.
        return Result.Success(Unit)
    }
}
