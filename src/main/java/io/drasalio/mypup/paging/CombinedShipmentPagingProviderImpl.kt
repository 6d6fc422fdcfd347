/*
 * Turns a CombinedPage key into a shipments query: the section type supplies the active and
 * receive flags, and the key supplies the page number. For example, DispatchActive page 2 asks for
 * active dispatched shipments, page 2, with the given size.
 */
package io.drasalio.mypup.paging

import io.drasalio.mypup.domain.model.common.ShipmentOverview
import io.drasalio.mypup.domain.usecase.GetShipmentsUseCase
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

class CombinedShipmentPagingProviderImpl(
    private val getShipments: GetShipmentsUseCase
) : CombinedShipmentPagingProvider {

    override suspend fun fetchData(page: CombinedPage, pageSize: Int): Result<PagingWrapper<ShipmentOverview>> =
        getShipments(GetShipmentsUseCase.Params(
            active = page.type.active,
            isReceive = page.type.receive,
            page = page.pageKey,
            size = pageSize
        ))
}
