/*
 * Shared base for a row of display items inside a larger screen. setup attaches the FastAdapter to
 * the row's RecyclerView and routes clicks, fillAdapterWithLoadingItems shows placeholder cards,
 * and onItemsLoaded swaps in mapped items followed by a view-all card. Placeholder and view-all
 * clicks are handled here; any other click returns false, leaving it to a subclass override.
 */
package io.drasalio.app.view.displayitems.strategy

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.services.model.ServiceCategory
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.model.utilities.placeholder
import io.drasalio.app.view.displayitems.adapteritems.LoadingRowCardItem
import io.drasalio.app.view.displayitems.adapteritems.ViewAllRowCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.drasalio2.R

abstract class BaseDisplayItemsRowStrategy<Data>(
    val fragment: Fragment,
    protected val itemAdapter: FastItemAdapter<AbstractItem<*, *>>,
    protected val rowView: View
) : DisplayItemsRowStrategy<Data> {

    /**
     * Null until onCategoriesLoaded runs, or when the host had none; kept for subclasses to read.
     */
    protected var availableCategories: ArrayList<ServiceCategory>? = null

    override fun setup() {
        initRecyclerView()
        // Dispatch is virtual, so an overriding onClick also sees placeholder and view-all cards
        // unless it calls super.
        itemAdapter.withOnClickListener { _, _, item, _ ->
            onClick(item)
        }
    }

    private fun initRecyclerView() {
        rowView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = itemAdapter
            // No item animator, so swapping placeholders for real items is not animated.
            itemAnimator = null
            isNestedScrollingEnabled = false
            setItemViewCacheSize(4)
            setHasFixedSize(true)
        }
    }

    fun onItemsLoaded(items: List<DisplayItem>, withViewAll: Boolean) {
        val listItems = displayItemsAdapter.toListItems(items)
        // The placeholders are replaced; the view-all card is then appended whatever withViewAll
        // is, so three items give four adapter entries.
        itemAdapter.setNewList(listItems)
        showOrHideEmptyRowState(listItems, withViewAll)
        itemAdapter.add(ViewAllRowCardItem())

        val viewAllButton = rowView.findViewById<TextView>(R.id.viewAllButton)
        // Debounced, and passes the tapped view to viewAll, while the view-all card passes none.
        viewAllButton.clickWithDebounce {
            viewAll(it)
        }
    }

    private fun showOrHideEmptyRowState(items: List<AbstractItem<*, *>>, showViewAll: Boolean) {
    }

    fun onCategoriesLoaded(categories: ArrayList<ServiceCategory>?) {
        availableCategories = categories
    }

    fun fillAdapterWithLoadingItems() {
        val listItems = ArrayList<AbstractItem<*, *>>()
        // Five placeholder cards stay until onItemsLoaded replaces them.
        for (i in 1..5) {
            listItems.add(LoadingRowCardItem())
        }
        itemAdapter.setNewList(listItems)
    }

    /**
     * Returning true marks the click consumed: placeholders do nothing, and the view-all card
     * calls viewAll with a null view.
     */
    override fun onClick(item: AbstractItem<*, *>): Boolean {
        if (item is LoadingRowCardItem) {
            return true
        } else if (item is ViewAllRowCardItem) {
            viewAll()
            return true
        }
        return false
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

    protected val glide by lazy {
        GlideApp.with(fragment)
    }

    /**
     * Built anew on each access; throws if the fragment has no context.
     */
    protected val imageRequest
        get() = glide.asDrawable().centerCrop().transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(fragment.context!!)
}
