/*
 * Declares the paged shipment list use case, with flags for active and receive filtering plus page
 * and page size.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.mypup.domain.model.common.ShipmentOverview
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetShipmentsUseCase : UseCaseResult<GetShipmentsUseCase.Params, PagingWrapper<ShipmentOverview>> {
    data class Params(
        val active: Boolean,
        val isReceive: Boolean,
        val page: Int,
        val size: Int
    )
}
