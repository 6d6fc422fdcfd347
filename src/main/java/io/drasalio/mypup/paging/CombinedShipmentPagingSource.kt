package io.drasalio.mypup.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import io.drasalio.core.presentation.paging.PagingException
import io.drasalio.mypup.domain.model.common.ShipmentOverview
import io.drasalio.shared.common.model.Result

/**
 * Paging 3 source:
 * firstTime case:
 *   - Page key (ReceivedActive, 1) is on the start
 * Core point of paging logic:
 *   - When we get empty page result we are not triggering closure(we are not throwing end of pagination).
 *     Instead, we are passing to the next section (ReceivedActive --> DispatchActive...)
 **/
class CombinedShipmentPagingSource(private val provider: CombinedShipmentPagingProvider) : PagingSource<CombinedPage, ShipmentOverview>() {

    override suspend fun load(
        params: LoadParams<CombinedPage>
    ): LoadResult<CombinedPage, ShipmentOverview> {

        val page = params.key ?: CombinedPage.firstPage

        // An empty successful result still returns a next key unless the last section is done, so
        // Paging keeps loading.
        return when(val res = provider.fetchData(page, pageSize)) {
            is Result.Success -> LoadResult.Page(
                res.data.list,
                page.prevKey(),
                page.nextKey(res.data.list.size)
            )
            is Result.Error -> LoadResult.Error(PagingException(res.error))
        }
    }

    /**
     * No refresh key, so a refresh always restarts from the first page of ReceivedActive.
     */
    override fun getRefreshKey(state: PagingState<CombinedPage, ShipmentOverview>) : CombinedPage? = null

    companion object {
        /**
         * Fixed size of 8 is used for every request, regardless of the load size Paging asks for.
         */
        private const val pageSize = 8
    }
}
