/*
 * Unlocks a shipment's locker by passing its uid to the repository and returning that Result
 * unchanged.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.shared.common.model.Result

internal class UnlockLockerUseCaseImpl (
    private val repo: MyPupRepository
) : UnlockLockerUseCase {

    override suspend fun invoke(params: UnlockLockerUseCase.Params): Result<Unit> =
        repo.unlockShipment(params.shipmentUid)
}
