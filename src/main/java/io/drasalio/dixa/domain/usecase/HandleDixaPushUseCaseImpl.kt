/*
 * Passes a push message to the controller only when the availability check returns true.
 */
package io.drasalio.dixa.domain.usecase

import com.google.firebase.messaging.RemoteMessage
import io.drasalio.core.domain.useCase.messenger.dixa.HandleDixaPushUseCase
import io.drasalio.dixa.domain.controller.DixaController
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result

class HandleDixaPushUseCaseImpl(
    private val dixaController: DixaController,
    private val isDixaAvailable: IsDixaAvailableUseCase
) : HandleDixaPushUseCase {

    override suspend operator fun invoke(params: RemoteMessage): Result<Unit> {

        // A failed result and a false result both come out as not true here, so either way the
        // message is dropped.
        if (isDixaAvailable().getOrNull() == true) {
            dixaController.handleDixaPush(params)
        }
        // Success comes back whether or not the message was handled, so callers cannot tell the
        // two apart.
        return Result.Success(Unit)
    }
}
