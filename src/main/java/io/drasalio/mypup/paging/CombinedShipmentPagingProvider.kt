/*
 * Fetches one page of shipment overviews for a combined paging key and a page size.
 */
package io.drasalio.mypup.paging

import io.drasalio.mypup.domain.model.common.ShipmentOverview
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

interface CombinedShipmentPagingProvider {
    suspend fun fetchData(page: CombinedPage, pageSize: Int): Result<PagingWrapper<ShipmentOverview>>
}
