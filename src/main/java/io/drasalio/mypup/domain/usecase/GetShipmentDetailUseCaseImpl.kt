/*
 * Fetches one shipment's detail by passing the uid from the params straight to the repository,
 * whose Result is returned unchanged.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.mypup.domain.model.common.ShipmentDetail
import io.drasalio.shared.common.model.Result

internal class GetShipmentDetailUseCaseImpl(private val repo: MyPupRepository) :
    GetShipmentDetailUseCase {

    override suspend fun invoke(params: GetShipmentDetailUseCase.Params): Result<ShipmentDetail> {
        return repo.getShipmentDetail(params.shipmentUid)
    }
}
