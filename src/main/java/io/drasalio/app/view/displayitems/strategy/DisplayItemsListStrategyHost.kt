/*
 * Lists what a list screen offers its strategy: the fragment, its FastAdapter, the endless-scroll
 * listener, empty-state controls and a callback for categories found in a response. Strategies
 * write rows into fastItemAdapter and drive the listener, while the host owns all of them.
 */
package io.drasalio.app.view.displayitems.strategy

import androidx.fragment.app.Fragment
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.common.EndlessRecyclerOnScrollListener
import io.drasalio.app.controller.services.model.ServiceCategory
import io.drasalio.app.model.model.booking.timeslots.TimeFrameOptionsDefinition
import io.drasalio.app.model.utilities.GlideRequests

interface DisplayItemsListStrategyHost {

    val fragment: Fragment

    val fastItemAdapter: FastItemAdapter<AbstractItem<*, *>>

    val endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener

    var timeFrameOptionsDefinition: TimeFrameOptionsDefinition?

    val glide: GlideRequests

    /**
     * customTextRes defaults to null; the base list strategy never passes one.
     */
    fun showEmptyState(customTextRes: Int? = null)
    fun hideEmptyState()

    fun onCategoriesLoaded(categories: List<ServiceCategory>?)
}
