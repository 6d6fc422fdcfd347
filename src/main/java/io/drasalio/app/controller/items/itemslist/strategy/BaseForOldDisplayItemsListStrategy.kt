/*
 * Base list strategy that pages plain items from an older endpoint for the current building,
 * filtered by the categories a subclass supplies. Subclasses convert each fetched item into a
 * display item. The results are delivered on the UI thread as a response with no categories.
 * Clicks on item references fetch the full item and then open its detail screen.
 */
package io.drasalio.app.controller.items.itemslist.strategy

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.items.itemslist.model.ItemsListDisplayResponse
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.view.displayitems.DisplayItemsAdapter
import io.drasalio.app.view.displayitems.adapteritems.ListCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsListStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsListStrategyHost
import io.drasalio.drasalio2.R

abstract class BaseForOldDisplayItemsListStrategy(
    host: DisplayItemsListStrategyHost,
    protected val navController: NavController,
    protected val navOptions: NavOptions?
) : BaseDisplayItemsListStrategy(host)
{
    override val analyticsScreen = AnalyticsScreen.ITEMS

    /**
     * Rebuilt on each read, so it reflects the current itemCategories.
     */
    override val analyticsData: AnalyticsData
        get() = AnalyticsData().apply { categories(itemCategories) }

    /**
     * Used both as the request filter and as the analytics categories.
     */
    abstract val itemCategories : ArrayList<Int>

    override fun loadItems(page: Int, isIncremental : Boolean, onComplete: () -> Unit) {

        // Requires Building.current to be set, or !! throws; a fixed 10 is passed with the page
        // number.
        DrasalioApi.service.oldListItemsForItemsList(
            Building.current!!.id, itemCategories.toIntArray(), 10, page
        ).process(Array<Item>::class.java, { items, exception: Exception? ->
            fragment.activity?.runOnUiThread {
                // A null result becomes an empty list, so a failure still arrives as an empty
                // response along with its exception.
                val displayItems = items?.map { toDisplayItem(it) } ?: listOf()
                onItemsLoaded(
                    response = ItemsListDisplayResponse(
                        availableCategories = listOf(),
                        itemsToDisplay = displayItems
                    ),
                    exception,
                    isIncremental = isIncremental,
                    onComplete = onComplete
                )
            }
        })
    }

    /**
     * Called once per fetched item, on the UI thread.
     */
    abstract fun toDisplayItem(item: Item): DisplayItem

    abstract inner class ItemsDisplayItemsAdapter : DisplayItemsAdapter() {
        override fun onClick(item: AbstractItem<*, *>): Boolean {
            // Only card items can carry the reference data handled below.
            if (item !is ListCardItem) { return false }

            val data = item.data
            when(data) {
                is DisplayItemData.ReferenceData -> {
                    val reference = data.reference
                    when(reference.type) {
                        ReferenceType.ITEM -> {
                            // Requires the fragment's activity to be a BaseActivity, or the cast
                            // throws.
                            val dialog = (fragment.activity as BaseActivity).showProgressDialog()
                            DrasalioApi.service.getItem(reference.id).process(Item::class.java, { response, exception ->
                                dialog.dismiss()
                                // The dialog is already dismissed, so a failed fetch just stays on
                                // the list.
                                if (response == null) { return@process }

                                val bundle = bundleOf("ARG_ITEM" to response)
                                navController.navigate(R.id.itemDetailFragment, bundle, navOptions)
                            })
                            // The click is consumed at once, before the fetch completes.
                            return true
                        }
                        else -> { }
                    }
                }
                else -> { }
            }

            // Unhandled clicks are not consumed.
            return false
        }
    }

    override fun onClick(item: AbstractItem<*, *>): Boolean {
        return displayItemsAdapter.onClick(item)
    }
}
