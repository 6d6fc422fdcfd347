/*
 * Connects the shared door-access view model to the FLEXIPASS system by supplying its two suspend
 * operations, listing doors and opening one by id. Each operation hands off to an injected use
 * case and returns that use case's Result unchanged.
 */
package io.drasalio.acs.presentation.flexipass

import io.drasalio.acs.domain.model.Door
import io.drasalio.acs.domain.usecase.flexipass.GetFlexipassDoorListUseCase
import io.drasalio.acs.domain.usecase.flexipass.OpenFlexipassDoorUseCase
import io.drasalio.acs.presentation.common.DoorAccessViewModel
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.acs.domain.model.AcsSystem

class FlexipassViewModel(
    private val getFlexipassDoorListUseCase: GetFlexipassDoorListUseCase,
    private val openFlexipassDoorUseCase: OpenFlexipassDoorUseCase,
) : DoorAccessViewModel(AcsSystem.FLEXIPASS) {

    override suspend fun getDoors(): Result<List<Door>> {
        return getFlexipassDoorListUseCase()
    }

    override suspend fun openDoor(doorId: String): Result<Unit> {
        // The door id is wrapped in the use case's own Params type before the call.
        return openFlexipassDoorUseCase(OpenFlexipassDoorUseCase.Params(doorId))
    }
}
