/*
 * Calls the controller's init and always returns success; the controller's contract requires this
 * before any other Intercom call.
 */
package io.drasalio.intercom.domain.usecase

import io.drasalio.intercom.domain.controller.IntercomController
import io.drasalio.shared.common.model.Result

class InitIntercomUseCaseImpl(
    private val intercomController: IntercomController
) : InitIntercomUseCase {
    override suspend fun invoke(): Result<Unit> {
        intercomController.init()
        return Result.Success(Unit)
    }
}
