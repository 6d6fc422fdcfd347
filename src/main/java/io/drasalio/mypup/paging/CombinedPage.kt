package io.drasalio.mypup.paging

/** Per-page key we pass to Paging. Same data class for all pages. **/
data class CombinedPage(
    val pageKey: Int,
    val type: PageType,
    val prev: CombinedPage?
) {

    enum class PageType(val receive: Boolean, val active: Boolean) {
        ReceivedActive(true, true),
        ReceivedInactive(true, false),
        DispatchActive(false, true),
        DispatchInactive(false, false)
    }

    companion object {
        private const val initialPage = 1
        val firstPage = CombinedPage(initialPage, PageType.ReceivedActive, null)
    }

    /**
     * - Empty page => move to NEXT section and start at initialPage (1).
     * - Non-empty  => increase page key within the same section.
     */
    fun nextKey(resSize: Int): CombinedPage? {

        // An empty page ends the current section, so the next one starts again at page 1; after
        // DispatchInactive paging stops.
        return if (resSize == 0) {
            val type = next(type) ?: return null
            CombinedPage(initialPage, type, this)
        } else {
            // Keeping this as prev lets the source walk backwards through every loaded key,
            // including across sections.
            copy(pageKey = pageKey + 1, prev = this)
        }
    }

    fun prevKey() = prev

    /**
     * Order is received-active, dispatch-active, received-inactive, dispatch-inactive, so all
     * active shipments come before inactive ones.
     */
    private fun next(current: PageType): PageType? = when (current) {
        PageType.ReceivedActive -> PageType.DispatchActive
        PageType.DispatchActive -> PageType.ReceivedInactive
        PageType.ReceivedInactive -> PageType.DispatchInactive
        PageType.DispatchInactive -> null
    }
}
