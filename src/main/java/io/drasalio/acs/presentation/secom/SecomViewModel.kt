/*
 * Ties the shared door access view model to the SECOM system by supplying its two data operations,
 * listing doors and opening a door by id. Each one is delegated to a use case that returns a
 * Result.
 */
package io.drasalio.acs.presentation.secom

import io.drasalio.acs.domain.model.Door
import io.drasalio.acs.domain.usecase.secom.GetSecomDoorListUseCase
import io.drasalio.acs.domain.usecase.secom.OpenSecomDoorUseCase
import io.drasalio.acs.presentation.common.DoorAccessViewModel
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.acs.domain.model.AcsSystem

class SecomViewModel(
    private val getDoorList: GetSecomDoorListUseCase,
    private val openDoor: OpenSecomDoorUseCase,
) : DoorAccessViewModel(AcsSystem.SECOM) {
    override suspend fun getDoors(): Result<List<Door>> = getDoorList.invoke()

    /**
     * The door id is wrapped in the use case's Params before the call.
     */
    override suspend fun openDoor(doorId: String): Result<Unit> = openDoor.invoke(OpenSecomDoorUseCase.Params(doorId))
}
