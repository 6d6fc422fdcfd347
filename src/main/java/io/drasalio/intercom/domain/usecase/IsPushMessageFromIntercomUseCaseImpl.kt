/*
 * Asks the controller whether a push message's data map came from Intercom and wraps the answer in
 * success. It checks neither availability nor login state.
 */
package io.drasalio.intercom.domain.usecase

import io.drasalio.core.domain.useCase.messenger.intercom.IsPushMessageFromIntercomUseCase
import io.drasalio.intercom.domain.controller.IntercomController
import io.drasalio.shared.common.model.Result

class IsPushMessageFromIntercomUseCaseImpl(
    private val intercomController: IntercomController
) : IsPushMessageFromIntercomUseCase {
    override suspend fun invoke(params: Map<String, String>): Result<Boolean> {
        return Result.Success(intercomController.isIntercomPush(params))
    }
}
