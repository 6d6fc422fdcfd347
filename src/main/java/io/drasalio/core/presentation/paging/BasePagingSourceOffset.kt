package io.drasalio.core.presentation.paging

import androidx.paging.PagingState

/**
 * Basic implementation for sources where API pageable features support offsets
 */
abstract class BasePagingSourceOffset<T : Any>(
    private val provider: BasePagingProvider<T>,
    private val initialOffset: Int = 0
) : BasePagingSource<T>(provider, initialOffset) {
    /*
     * The refresh key is used for the initial load of the next PagingSource, after invalidation
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = state.anchorPosition?.let { anchorPosition ->
        state.closestPageToPosition(anchorPosition)?.let { page ->
            initialOffset + page.itemsBefore
        }
    }

    /**
     * Keys are item offsets, so the next key skips a whole load, e.g. offset 32 with loadSize 16
     * gives 48.
     */
    override fun moveToNext(offset: Int, params: LoadParams<Int>): Int = offset + params.loadSize

    override fun moveToPrev(offset: Int, params: LoadParams<Int>): Int = offset - params.loadSize

    /**
     * Offset 40 with initialKey 0 gives 40 items before the page.
     */
    override fun getBefore(hits: Int, offset: Int, initialKey: Int, pageSize: Int, loadSize: Int): Int =
        (offset - initialKey)

    /**
     * With hits 100, offset 40 and pageSize 16, this gives 100 - 40 - 16 = 44.
     */
    override fun getAfter(hits: Int, offset: Int, initialKey: Int, pageSize: Int, loadSize: Int): Int =
        (hits - (offset - initialKey) - pageSize)
}
