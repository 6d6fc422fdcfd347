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
     * The earlier pages are full loads: page 3 with initialKey 0 and loadSize 16 gives 48, also when
     * page 3 itself is a short last page.
     */
    override fun getBefore(hits: Int, offset: Int, initialKey: Int, pageSize: Int, loadSize: Int): Int =
        (offset - initialKey) * loadSize

    /**
     * Hits minus the items up to and including this page, e.g. hits 100, page 2, loadSize 16 and
     * pageSize 16 gives 100 - 2 * 16 - 16 = 52.
     */
    override fun getAfter(hits: Int, offset: Int, initialKey: Int, pageSize: Int, loadSize: Int): Int =
        hits - (offset - initialKey) * loadSize - pageSize
}
