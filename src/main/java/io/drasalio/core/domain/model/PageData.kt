package io.drasalio.core.domain.model

import kotlin.math.ceil

/**
 * Paging state. The first page (page 0) is larger than the others:
 * it holds pageSize * initialPageMultiplier items.
 */
data class PageData(
    val pageSize: Int = 15,
    val totalCount: Int = 0,
    val page: Int = 0,
    val initialPageMultiplier: Int = 3
) {

    /**
     * Mutable, so the total can be updated after the server reports a count.
     */
    var totalItemCount = totalCount

    var currentPage = page

    /**
     * Rounds up, so a partial last page still counts: 100 items at size 15 gives 7 pages.
     */
    private val pagesCount
        get() = ceil(totalItemCount.toFloat() / pageSize).toInt()

    val initialPageSize
        get() = pageSize * initialPageMultiplier

    // The page used for the offset is capped at the number of pages.
    fun getCurrentOffset(): Int {
        // Page 0 always gives offset 0; later pages follow the larger first page. With size 15,
        // 100 items and page 2, the offset is 60.
        return if (currentPage < pagesCount) {
            if (currentPage == 0) 0 else initialPageSize + (currentPage - 1) * pageSize
        } else {
            // When totalItemCount is 0, pagesCount is 0, so the offset is 0.
            if (pagesCount == 0) 0 else initialPageSize + (pagesCount - 1) * pageSize
        }
    }
}
