/*
 * Forwards a push payload to the controller only when the availability check succeeds and reports
 * true. A false answer still returns success, and a failed check returns its error without handing
 * the push on.
 */
package io.drasalio.intercom.domain.usecase

import io.drasalio.core.domain.useCase.messenger.intercom.HandleIntercomPushUseCase
import io.drasalio.intercom.domain.controller.IntercomController
import io.drasalio.shared.common.model.Result

class HandleIntercomPushUseCaseImpl(
    private val intercomController: IntercomController,
    private val isIntercomAvailable: IsIntercomAvailableUseCase,
) : HandleIntercomPushUseCase {

    override suspend fun invoke(params: Map<String, String>): Result<Unit> {
        return when (val intercomResult = isIntercomAvailable()) {
            is Result.Success -> {
                // When availability is false, the push is dropped silently but the call still
                // counts as handled.
                if (intercomResult.data) {
                    intercomController.handleIntercomPush(params)
                }
                Result.Success(Unit)
            }

            is Result.Error -> Result.Error(intercomResult.error)
        }
    }
}
