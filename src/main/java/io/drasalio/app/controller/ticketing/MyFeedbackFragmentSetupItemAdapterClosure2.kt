/*
 * Connects the endless-scroll listener to the feedback fragment: each page number the listener
 * asks for goes unchanged to the fragment's ticket loader.
 */
package io.drasalio.app.controller.ticketing

import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.common.EndlessRecyclerOnScrollListener

class MyFeedbackFragmentSetupItemAdapterClosure2 internal constructor(private val fragment: MyFeedbackFragment, itemAdapter: ItemAdapter<AbstractItem<*, *>>)
    : EndlessRecyclerOnScrollListener(itemAdapter) {

    override fun onLoadMore(currentPage: Int) {
        fragment.loadMoreTickets(currentPage)
    }
}
