/*
 * Drives a row of events. Loaded EventWrapper objects become EventDisplayItems, which are drawn as
 * row cards that report a preview analytics event when shown. Tapping a card opens event detail
 * with that event. Unlike the community rows, the event itself travels inside EntityData rather
 * than as a reference, so a tap needs no network fetch. "View all" opens the generic display-items
 * list set to events.
 */
package io.drasalio.app.controller.community.strategy

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.items.itemslist.DisplayItemsListFragment
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.event.helpers.EventWrapper
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.view.displayitems.DisplayItemsAdapter
import io.drasalio.app.view.displayitems.adapteritems.RowCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsRowStrategy
import io.drasalio.drasalio2.R

class EventsDisplayItemsRowStrategy(
    fragment: Fragment,
    private val navController: NavController,
    private val navOptions: NavOptions?,
    itemAdapter: FastItemAdapter<AbstractItem<*, *>>,
    rowView: View
) : BaseDisplayItemsRowStrategy<Array<EventWrapper>>(fragment, itemAdapter, rowView) {

    /**
     * Combines the card building below with the click handling inherited from
     * EventsDisplayItemsAdapter.
     */
    override val displayItemsAdapter = object : EventsDisplayItemsAdapter() {

        // Only EventDisplayItem becomes a card; any other display item yields null.
        override fun toListItem(item: DisplayItem): AbstractItem<*, *>? {
            return when (item) {
                is DisplayItem.EventDisplayItem -> {
                    RowCardItem(title = item.title,
                        subtitle = item.subtitle,
                        imageRequest = imageRequest.load(item.coverImageUrl),
                        data = item.data,
                        itemDisplayedAnalyticsTracking = {
                            if (item.data is DisplayItemData.EntityData && item.data.entity is EventWrapper) {
                                // Fires only when the card's data is EntityData wrapping an
                                // EventWrapper, which toDisplayItem always builds, and reports
                                // that event's itemId.
                                Analytics.track(
                                    AnalyticsEvent.ITEM_PREVIEW_DISPLAYED,
                                    AnalyticsData().apply { itemId(item.data.entity.itemId) }
                                )
                            }
                        })
                }
                else -> null
            }
        }

    }

    /**
     * Null data becomes an empty list; five or more events turn on the "view all" link, so 5 shows
     * it and 4 does not.
     */
    override fun onSuccess(data: Array<EventWrapper>?) {
        val items = data?.toList() ?: emptyList()
        onItemsLoaded(
            items.map { toDisplayItem(it) },
            withViewAll = items.size >= 5
        )
    }

    /**
     * The category label is a string resource id resolved through the fragment's context, so the
     * fragment must be attached here; a null label gives an empty subtitle.
     */
    fun toDisplayItem(item: EventWrapper): DisplayItem {
        return DisplayItem.EventDisplayItem(
            data = DisplayItemData.EntityData(item),
            title = item.title,
            subtitle = item.itemCategoryLabel?.let { fragment.context!!.getString(it) } ?: "",
            coverImageUrl = item.image
        )
    }

    /**
     * The base strategy handles the click first; the event adapter runs only when the base
     * declines.
     */
    override fun onClick(item: AbstractItem<*, *>): Boolean {
        if (super.onClick(item)) return true
        return displayItemsAdapter.onClick(item)
    }

    /**
     * Opens the shared list screen with list type EVENTS and passes explicit nulls for available
     * categories and time-frame options.
     */
    override fun viewAll(view: View?) {
        val bundle = bundleOf(
            "ARG_LIST_TYPE" to DisplayItemsListFragment.ListType.EVENTS,
            "ARG_AVAILABLE_CATEGORIES" to null,
            "timeFrameOptions" to null
        )
        navController.navigate(
            R.id.displayItemsListFragment,
            bundle,
            navOptions
        )
    }

    abstract inner class EventsDisplayItemsAdapter : DisplayItemsAdapter() {

        /**
         * Returns true only for a RowCardItem whose EntityData holds an EventWrapper; any other
         * shape returns false.
         */
        override fun onClick(item: AbstractItem<*, *>): Boolean {
            when (item) {
                is RowCardItem -> {
                    when (item.data) {
                        is DisplayItemData.EntityData -> {
                            when (item.data.entity) {
                                is EventWrapper -> {
                                    // The wrapper already in the card is passed as is under
                                    // "ARG_EVENT", with no reload.
                                    val bundle = bundleOf(
                                        "ARG_EVENT" to item.data.entity
                                    )

                                    navController.navigate(
                                        R.id.eventDetailFragment,
                                        bundle,
                                        navOptions
                                    )
                                    return true
                                }
                                else -> return false
                            }
                        }
                        else -> return false
                    }
                }
                else -> return false
            }
        }
    }
}
