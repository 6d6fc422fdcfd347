/*
 * Shows events as a list of cards. loadItems fetches a page of events, toDisplayItem turns each
 * one into an event display item, and the base strategy's onItemsLoaded hands them to
 * displayItemsAdapter, whose toListItem builds the cards. Taps go through onClick to the adapter:
 * an event card opens the event detail screen, and any other item is left unhandled.
 */
package io.drasalio.app.controller.items.itemslist.strategy

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.items.itemslist.ItemsListHelper
import io.drasalio.app.controller.items.itemslist.model.ItemsListDisplayResponse
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.event.helpers.EventWrapper
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.view.displayitems.DisplayItemsAdapter
import io.drasalio.app.view.displayitems.adapteritems.ListCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsListStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsListStrategyHost
import io.drasalio.drasalio2.R

class EventsDisplayItemsListStrategy(
        host: DisplayItemsListStrategyHost,
        private val navController: NavController,
        private val navOptions: NavOptions?
) : BaseDisplayItemsListStrategy(host) {

    override fun getScreenTitle(context: Context) = context.getString(R.string.title_events)

    override val analyticsScreen: AnalyticsScreen = AnalyticsScreen.ITEMS

    /**
     * This is a getter, so each read builds a fresh AnalyticsData tagged with the event item
     * categories instead of sharing one instance.
     */
    override val analyticsData get() = AnalyticsData()
            .apply { categories(ItemsListHelper.EVENT_ITEM_CATEGORIES) }

    /**
     * It is an inner class so onClick can use the strategy's navController and navOptions, and it
     * is abstract so the concrete adapter below supplies toListItem.
     */
    abstract inner class ItemsDisplayItemsAdapter : DisplayItemsAdapter() {

        override fun onClick(item: AbstractItem<*, *>): Boolean {

            // Returning false tells the caller that the click was not consumed.
            if (item !is ListCardItem) return false

            if (item.data is DisplayItemData.EntityData) {
                val entity = item.data.entity

                // Navigation happens only for an EntityData that wraps an EventWrapper, and the
                // detail fragment receives that wrapper under "ARG_EVENT".
                if (entity is EventWrapper) {
                    val bundle = bundleOf("ARG_EVENT" to entity)
                    navController.navigate(R.id.eventDetailFragment, bundle, navOptions)
                    return true
                }
            }

            return false
        }
    }

    override val displayItemsAdapter: ItemsDisplayItemsAdapter = object : ItemsDisplayItemsAdapter() {
        // Only event display items become cards, and every other kind returns null.
        override fun toListItem(item: DisplayItem): AbstractItem<*, *>? {
            if (item is DisplayItem.EventDisplayItem) {
                return ListCardItem(
                        item.title,
                        item.subtitle,
                        imageRequest.load(item.coverImageUrl),
                        item.data
                ) {
                    // This callback sends the item-preview event only for reference data that
                    // points at an ITEM, tagged with that reference's id.
                    if (item.data is DisplayItemData.ReferenceData && item.data.reference.type === ReferenceType.ITEM) {
                        Analytics.track(AnalyticsEvent.ITEM_PREVIEW_DISPLAYED, AnalyticsData()
                                .apply { itemId(item.data.reference.id) }
                        )
                    }
                }
            }
            return null
        }

    }

    fun toDisplayItem(item: EventWrapper): DisplayItem {
        return DisplayItem.EventDisplayItem(
                data = DisplayItemData.EntityData(item),
                title = item.title,
                subtitle = item.event.getDateOfEvent(host.fragment.context!!),
                coverImageUrl = item.image,
        )
    }

    override fun loadItems(page: Int, isIncremental: Boolean, onComplete: () -> Unit) {
        // The request asks for the given page with a page size of 10. Results are posted to the UI
        // thread, and if the fragment has no activity by then, the result is dropped and
        // onComplete never runs.
        DrasalioApi.service.listEvents(page, 10).process(Array<EventWrapper>::class.java) { result, error ->
            fragment.activity?.runOnUiThread {
                onItemsLoaded(
                        ItemsListDisplayResponse(
                                emptyList(),
                                result?.map { toDisplayItem(it) } ?: emptyList(),
                        ),
                        error,
                        isIncremental,
                        onComplete
                )
            }
        }
    }

    override fun onClick(item: AbstractItem<*, *>): Boolean {
        return displayItemsAdapter.onClick(item)
    }
}
