/*
 * Shared base for full-screen list strategies: it forwards empty-state and adapter calls to the
 * host, builds Glide image requests, and turns a loaded response into list rows. A subclass
 * fetches a page and hands the result to onItemsLoaded, which replaces or appends rows and drives
 * the host's endless-scroll listener. The fragment is read from the host once, at construction.
 */
package io.drasalio.app.view.displayitems.strategy

import androidx.fragment.app.Fragment
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.items.itemslist.model.ItemsListDisplayResponse
import io.drasalio.app.controller.services.model.ServiceCategory
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.placeholder
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.ReferenceType

abstract class BaseDisplayItemsListStrategy(
    val host: DisplayItemsListStrategyHost
) : DisplayItemsListStrategy {

    override val withEndlessScrolling = true

    val fragment: Fragment = host.fragment

    private val glide by lazy {
        GlideApp.with(fragment)
    }

    /**
     * A getter, so each access builds a new request; it throws if the fragment has no context at
     * that moment.
     */
    protected val imageRequest
        get() = glide.asDrawable().centerCrop().transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(fragment.context!!)

    fun showEmptyState() {
        host.showEmptyState()
    }

    fun hideEmptyState() {
        host.hideEmptyState()
    }

    fun setListItems(listItems: List<AbstractItem<*, *>>) {
        host.fastItemAdapter.itemAdapter.set(listItems)
    }

    fun addListItems(listItems: List<AbstractItem<*, *>>) {
        host.fastItemAdapter.itemAdapter.add(listItems)
    }

    fun itemAdapterIsEmpty() =
        host.fastItemAdapter.itemAdapter.adapterItemCount == 0

    /**
     * Every branch calls onComplete exactly once. A first (non-incremental) load resets the scroll
     * listener so paging starts over.
     */
    open fun onItemsLoaded(response: ItemsListDisplayResponse?, error: Exception?, isIncremental: Boolean, onComplete: () -> Unit) {
        if (!isIncremental) {
            host.endlessRecyclerOnScrollListener.resetState()
        }
        if (error != null) {
            // Skipped while the fragment has no view or is detached, since the alert needs the
            // fragment's context.
            if (fragment.view != null && fragment.isAdded) {
                Utilities.displayAlert(fragment.context!!, error)

                // Only when nothing is shown yet, so a failed later page keeps the rows already
                // loaded.
                if (itemAdapterIsEmpty()) {
                    showEmptyState()
                }
            }
            onComplete()
        } else if (fragment.view != null && fragment.isAdded) {
            // Null entries are dropped; the host gets null when the response or its category list
            // is null.
            host.onCategoriesLoaded(response?.availableCategories?.filterNotNull() as? ArrayList<ServiceCategory>)
            val itemsToShow = response?.itemsToDisplay
            // An empty later page tells the listener paging has ended; an empty first load clears
            // the list and shows the empty state.
            if (itemsToShow.isNullOrEmpty()) {
                if (isIncremental) {
                    host.endlessRecyclerOnScrollListener.onReachedEnd()
                } else {
                    showEmptyState()
                    setListItems(ArrayList())
                }
            } else {
                hideEmptyState()
                // A later page is appended and the listener is told more arrived; a first load
                // replaces all rows.
                val listItems = displayItemsAdapter.toListItems(itemsToShow)
                if (isIncremental) {
                    addListItems(listItems)
                    host.endlessRecyclerOnScrollListener.onMoreItemsLoaded()
                } else {
                    setListItems(listItems)
                }
            }
            onComplete()
        } else {
            onComplete()
        }
    }

    /**
     * Only reference items are tracked; other data kinds send no event.
     */
    fun trackDisplayItemPreviewDisplayed(data: DisplayItemData) {
        if (data is DisplayItemData.ReferenceData) {
            val event = AnalyticsEvent.DISPLAY_ITEM_PREVIEW_DISPLAYED
            val analyticsData = AnalyticsData().apply {
                refId(data.reference.id)
                displayItemType(data.reference.type)
            }
            Analytics.track(event, analyticsData)
        }
    }

    fun trackDisplayItemPreviewDisplayed(refId: String, referenceType: ReferenceType) {
        val event = AnalyticsEvent.DISPLAY_ITEM_PREVIEW_DISPLAYED
        val analyticsData = AnalyticsData().apply {
            refId(refId)
            displayItemType(referenceType)
        }
        Analytics.track(event, analyticsData)
    }
}
