/*
 * Narrows the shared app event stream to a Unit signal emitted once for each Recreate event.
 */
package io.drasalio.core.domain.useCase.core

import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.shared.common.usecase.UseCaseFlowNoParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class GetOnAppRecreatedUseCase(
    private val repo: AppEventBroadcaster
) : UseCaseFlowNoParams<Unit> {

    override suspend operator fun invoke(): Flow<Unit> {
        // The empty map lambda drops the event itself, so collectors only learn that a recreate
        // happened.
        return repo.events.filter { it is AppEventBroadcaster.AppEvent.Recreate }.map { }
    }
}
