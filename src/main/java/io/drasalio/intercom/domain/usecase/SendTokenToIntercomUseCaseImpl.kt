/*
 * Passes the push token to the controller and always returns success. Nothing here checks
 * availability or login, and the result carries no outcome from sendToken.
 */
package io.drasalio.intercom.domain.usecase

import io.drasalio.core.domain.useCase.messenger.intercom.SendTokenToIntercomUseCase
import io.drasalio.intercom.domain.controller.IntercomController
import io.drasalio.shared.common.model.Result

class SendTokenToIntercomUseCaseImpl(
    private val intercomController: IntercomController
) : SendTokenToIntercomUseCase {
    override suspend fun invoke(params: String): Result<Unit> {
        intercomController.sendToken(params)
        return Result.Success(Unit)
    }
}
