package io.drasalio.core.presentation.paging

/**
 * Basic implementation for page based paging
 */
abstract class BasePagingSourcePage<T : Any>(
    private val provider: BasePagingProvider<T>,
    initialPage: Int = 0
) : BasePagingSource<T>(provider, initialPage) {
    /**
     * Keys are page numbers here, so they step by one whatever the load size.
     */
    override fun moveToNext(offset: Int, params: LoadParams<Int>): Int = offset + 1

    override fun moveToPrev(offset: Int, params: LoadParams<Int>): Int = offset - 1

    /**
     * Page 3 with initialKey 0 and a page of 16 items gives 48.
     */
    override fun getBefore(hits: Int, offset: Int, initialKey: Int, pageSize: Int, loadSize: Int): Int =
        (offset - initialKey) * pageSize

    /**
     * Hits minus the items up to and including this page, e.g. hits 100, page 2, pageSize 16 gives
     * 100 - 3 * 16 = 52.
     */
    override fun getAfter(hits: Int, offset: Int, initialKey: Int, pageSize: Int, loadSize: Int): Int =
        hits - (offset - initialKey + 1) * pageSize
}
