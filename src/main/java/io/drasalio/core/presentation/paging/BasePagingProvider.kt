package io.drasalio.core.presentation.paging

import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

/**
 * Generic provider for any paging source.
 * [T] is the type of an item in the collection.
 *
 * Fetching data returns the result in both success and error scenarios.
 */
fun interface BasePagingProvider<T : Any> {
    /**
     * Failures come back as Result.Error rather than thrown, so the paging source can turn them
     * into LoadResult.Error.
     */
    suspend fun fetchData(paging: PagingParams): Result<PagingWrapper<T>>
}
