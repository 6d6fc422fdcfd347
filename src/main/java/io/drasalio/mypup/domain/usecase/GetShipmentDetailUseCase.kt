/*
 * Declares the use case that fetches one shipment's detail by its uid.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.mypup.domain.model.common.ShipmentDetail
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetShipmentDetailUseCase : UseCaseResult<GetShipmentDetailUseCase.Params, ShipmentDetail> {
    /**
     * Wraps the uid string as an inline value class.
     */
    @JvmInline
    value class Params(val shipmentUid: String)

}
