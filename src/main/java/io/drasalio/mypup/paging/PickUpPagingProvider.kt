/*
 * Feeds pick-up points to the shared paging base by querying the filter use case with a search
 * filter that is fixed when the provider is built.
 */
package io.drasalio.mypup.paging

import io.drasalio.core.presentation.paging.BasePagingProvider
import io.drasalio.core.presentation.paging.PagingParams
import io.drasalio.mypup.domain.model.common.PickUpPoint
import io.drasalio.mypup.domain.usecase.FilterPickUpUseCase
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

class PickUpPagingProvider(
    private val filter: String?,
    private val getPickUpPoints: FilterPickUpUseCase
) : BasePagingProvider<PickUpPoint> {

    override suspend fun fetchData(paging: PagingParams): Result<PagingWrapper<PickUpPoint>> {
        // The paging offset is sent as the page number and the count as the page size. A null
        // filter is passed through unchanged.
        return getPickUpPoints(
            FilterPickUpUseCase.Params(
                filter = filter,
                page = paging.offset,
                size = paging.count
            )
        )
    }
}
