/*
 * Passes the given token string straight to the controller and always reports success. Any
 * exception from the controller reaches the caller.
 */
package io.drasalio.dixa.domain.usecase

import io.drasalio.core.domain.useCase.messenger.dixa.SendTokenToDixaUseCase
import io.drasalio.dixa.domain.controller.DixaController
import io.drasalio.shared.common.model.Result

class SendTokenToDixaUseCaseImpl(
    private val dixaController: DixaController,
) : SendTokenToDixaUseCase {
    override suspend fun invoke(params: String): Result<Unit> {
        dixaController.sendToken(params)
        return Result.Success(Unit)
    }
}
