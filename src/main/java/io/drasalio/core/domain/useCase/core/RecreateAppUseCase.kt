/*
 * Asks the app to rebuild itself by sending a Recreate event through the app event broadcaster,
 * then reports success once sendEvent returns.
 */
package io.drasalio.core.domain.useCase.core

import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

class RecreateAppUseCase(
    private val repo: AppEventBroadcaster,
) : UseCaseResultNoParams<Unit> {

    override suspend operator fun invoke(): Result<Unit> {
        repo.sendEvent(AppEventBroadcaster.AppEvent.Recreate)
        return Result.Success(Unit)
    }
}
