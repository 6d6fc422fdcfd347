/*
 * Endless-scroll listener over the given item adapter that forwards each load-more request, with
 * its page number, to the fragment's loadMoreItems.
 */
package io.drasalio.app.controller.items.itemslist

import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.app.common.EndlessRecyclerOnScrollListener

class DisplayItemsListFragmentSetupAdaptersClosure2 internal constructor(
        private val fragment: DisplayItemsListFragment,
        adapter: ItemAdapter<AbstractItem<*, *>>)
    : EndlessRecyclerOnScrollListener(adapter) {

    override fun onLoadMore(currentPage: Int) {
        fragment.loadMoreItems(currentPage)
    }
}
