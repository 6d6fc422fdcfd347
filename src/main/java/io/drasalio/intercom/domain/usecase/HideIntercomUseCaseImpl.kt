/*
 * Hides the messenger through the controller and always reports success, because hide returns
 * nothing that could signal failure.
 */
package io.drasalio.intercom.domain.usecase

import io.drasalio.core.domain.useCase.messenger.intercom.HideIntercomUseCase
import io.drasalio.intercom.domain.controller.IntercomController
import io.drasalio.shared.common.model.Result

class HideIntercomUseCaseImpl(
    private val intercomController: IntercomController
) : HideIntercomUseCase {
    override suspend fun invoke(): Result<Unit> {
        intercomController.hide()
        return Result.Success(Unit)
    }
}
