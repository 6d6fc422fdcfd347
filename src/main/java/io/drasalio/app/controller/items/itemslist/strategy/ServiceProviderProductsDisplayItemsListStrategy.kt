/*
 * Shows a paged list of one service provider's products and perks as cards, and opens the matching
 * detail screen when a card is tapped. loadItems asks for ten entries per page for
 * serviceProviderId and passes the response to the base class's onItemsLoaded on the UI thread.
 * The adapter turns product and perk display items into ListCardItems, each given a callback that
 * calls trackDisplayItemPreviewDisplayed with the item's data. A tap fetches the full product or
 * perk while a progress dialog shows, then navigates with it as a bundle argument.
 */
package io.drasalio.app.controller.items.itemslist.strategy

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.items.itemslist.model.ItemsListDisplayResponse
import io.drasalio.app.model.api.process
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.serviceprovider.Perk
import io.drasalio.app.model.model.serviceprovider.Product
import io.drasalio.app.view.displayitems.DisplayItemsAdapter
import io.drasalio.app.view.displayitems.adapteritems.ListCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsListStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsListStrategyHost
import io.drasalio.drasalio2.R

class ServiceProviderProductsDisplayItemsListStrategy(host: DisplayItemsListStrategyHost,
                                            val serviceProviderId: String,
                                            private val navController: NavController,
                                            private val navOptions: NavOptions?): BaseDisplayItemsListStrategy(host) {
    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.SUPPLIERS

    override val displayItemsAdapter = object : DisplayItemsAdapter() {
        override fun toListItem(item: DisplayItem): AbstractItem<*, *>? {
            // Only product and perk items become cards; any other kind of DisplayItem maps to
            // null.
            return when (item) {
                is DisplayItem.ProductDisplayItem -> {
                    ListCardItem(
                        item.title,
                        item.subtitle,
                        imageRequest.load(item.coverImageUrl),
                        item.data
                    ) { trackDisplayItemPreviewDisplayed(item.data) }
                }

                is DisplayItem.PerkDisplayItem -> {
                    ListCardItem(
                        item.title,
                        item.subtitle,
                        imageRequest.load(item.coverImageUrl),
                        item.data
                    ) { trackDisplayItemPreviewDisplayed(item.data) }
                }
                else -> {
                    null
                }
            }
        }

        // Returns true as soon as a product or perk request is started, before it finishes; it
        // returns false for non-card items, non-reference data, and other reference types.
        override fun onClick(item: AbstractItem<*, *>): Boolean {

            if (item is ListCardItem) {
                val itemData = item.data
                if (itemData is DisplayItemData.ReferenceData) {

                    val reference = itemData.reference
                    when (reference.type) {
                        ReferenceType.PRODUCT -> {
                            // The fragment's activity must be a BaseActivity here, or this cast
                            // throws.
                            val dlg = (fragment.activity as BaseActivity).showProgressDialog()
                            DrasalioApi.service.getProduct(reference.id).process(Product::class.java) { product, err ->
                                dlg.dismiss()
                                if (product != null) {
                                    // The product travels to the detail destination under the key
                                    // "ARG_PRODUCT", so the destination has to read that same key.
                                    val args = bundleOf("ARG_PRODUCT" to product)
                                    navController.navigate(R.id.productDetailFragment, args, navOptions)
                                }
                            }

                        }
                        ReferenceType.PERK -> {
                            val dlg = (fragment.activity as BaseActivity).showProgressDialog()
                            // Same flow as the product branch, but it fetches a Perk and opens the
                            // perk detail destination under "ARG_PERK".
                            DrasalioApi.service.getPerk(reference.id).process(Perk::class.java) { perk, err ->
                                dlg.dismiss()
                                if (perk != null) {
                                    val args = bundleOf("ARG_PERK" to perk)
                                    navController.navigate(R.id.perkDetailFragment, args, navOptions)
                                }
                            }
                        }
                        else -> { return false }
                    }
                    return true
                }
            }
            return false
        }
    }

    override val analyticsData: AnalyticsData? = null

    override fun getScreenTitle(context: Context): String {
        return context.getString(R.string.label_products)
    }

    override fun loadItems(page: Int, isIncremental: Boolean, onComplete: () -> Unit) {
        // The page size is fixed at 10, and the page number comes straight from the caller.
        DrasalioApi.service.getServiceProviderProductsDisplay(serviceProviderId, page, 10).process(ItemsListDisplayResponse::class.java) { displayResponse, error ->
            fragment.activity?.runOnUiThread {
                onItemsLoaded(displayResponse, error, isIncremental, onComplete)
            }
        }
    }

    /**
     * Taps reaching the strategy go to the adapter's onClick, so both paths use the same routing.
     */
    override fun onClick(item: AbstractItem<*, *>): Boolean {
        return displayItemsAdapter.onClick(item)
    }
}
