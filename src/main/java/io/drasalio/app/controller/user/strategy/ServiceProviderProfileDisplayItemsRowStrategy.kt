/*
 * Fills one row of product and perk cards on a service provider's profile. Loaded data arrives in
 * onSuccess, which either shows an error state through the hosting fragment or hands the items and
 * a has-more flag to onItemsLoaded. The nested adapter builds a card for each item and handles a
 * tap by fetching the full product or perk before it navigates to the detail screen. viewAll opens
 * the full list for this provider.
 */
package io.drasalio.app.controller.user.strategy

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.items.itemslist.DisplayItemsListFragment
import io.drasalio.app.model.api.process
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.model.serviceprovider.Perk
import io.drasalio.app.model.model.serviceprovider.Product
import io.drasalio.app.model.model.serviceprovider.ProductsAndPerksDisplay
import io.drasalio.app.view.displayitems.DisplayItemsAdapter
import io.drasalio.app.view.displayitems.adapteritems.RowCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsRowStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsRowStrategyHost
import io.drasalio.drasalio2.R

import android.view.View

class ServiceProviderProfileDisplayItemsRowStrategy(
        fragment: Fragment,
        val navController: NavController,
        val navOptions: NavOptions?,
        itemAdapter: FastItemAdapter<AbstractItem<*, *>>,
        rowView: View,
        val serviceProviderId: String
) : BaseDisplayItemsRowStrategy<ProductsAndPerksDisplay>(fragment, itemAdapter, rowView) {

    /**
     * Maps product and perk items to cards whose analytics callback reports the item's data when
     * the card is shown; any other item kind yields null.
     */
    override val displayItemsAdapter: DisplayItemsAdapter = object : DisplayItemsAdapter() {
        override fun toListItem(item: DisplayItem): AbstractItem<*, *>? =
                when (item) {

                    is DisplayItem.ProductDisplayItem -> RowCardItem(
                            title = item.title,
                            subtitle = item.subtitle,
                            imageRequest = imageRequest.load(item.coverImageUrl),
                            data = item.data,
                            itemDisplayedAnalyticsTracking = {
                                trackDisplayItemPreviewDisplayed(item.data)
                            }
                    )

                    is DisplayItem.PerkDisplayItem -> RowCardItem(
                            title = item.title,
                            subtitle = item.subtitle,
                            imageRequest = imageRequest.load(item.coverImageUrl),
                            data = item.data,
                            itemDisplayedAnalyticsTracking = {
                                trackDisplayItemPreviewDisplayed(item.data)
                            }
                    )

                    else -> null
                }

        override fun onClick(item: AbstractItem<*, *>): Boolean {
            // Anything but a card is reported as an unhandled click.
            if (item !is RowCardItem) return false

            return when (val data = item.data) {
                is DisplayItemData.ReferenceData -> {
                    val reference = data.reference

                    // Only product and perk references are handled; other reference types, and
                    // data that is not a reference, return false.
                    when (reference.type) {
                        ReferenceType.PRODUCT -> {

                            // Casts the fragment's activity to BaseActivity, which throws for any
                            // other activity. True is returned before the request completes, so
                            // the click counts as handled even if the fetch fails.
                            val loading = (fragment.activity as BaseActivity).showProgressDialog()
                            DrasalioApi.service.getProduct(reference.id).process(Product::class.java) { t, e ->
                                loading.dismiss()
                                // Navigates only when a product came back; on error the dialog
                                // closes and the error value goes unused.
                                t?.let {
                                    navController.navigate(R.id.productDetailFragment, bundleOf("ARG_PRODUCT" to it), navOptions)
                                }
                            }
                            true
                        }

                        ReferenceType.PERK -> {

                            val loading = (fragment.activity as BaseActivity).showProgressDialog()
                            DrasalioApi.service.getPerk(reference.id).process(Perk::class.java) { t, e ->
                                loading.dismiss()
                                // Same flow as for products, with the perk passed under its own
                                // argument key to the perk detail screen.
                                t?.let {
                                    navController.navigate(R.id.perkDetailFragment, bundleOf("ARG_PERK" to it), navOptions)
                                }
                            }
                            true
                        }

                        else -> false
                    }
                }

                else -> false
            }
        }
    }

    override fun onSuccess(data: ProductsAndPerksDisplay?) {
        // An error in the response takes precedence over any items, and the fragment must
        // implement DisplayItemsRowStrategyHost or the cast throws.
        data?.error?.let {
            (fragment as DisplayItemsRowStrategyHost).showErrorRowState(rowView, it.message)
            return
        }

        // A null response loads an empty list with no more items.
        onItemsLoaded(data?.itemsToDisplay ?: emptyList(), data?.hasMoreItems ?: false)
    }

    /**
     * The adapter sees the click only when the base handler returns false.
     */
    override fun onClick(item: AbstractItem<*, *>): Boolean =
            super.onClick(item) || displayItemsAdapter.onClick(item)

    override fun viewAll(view: View?) {
        // Passes the provider id and the product list type to the list screen.
        val args = bundleOf(
                "ARG_SERVICE_PROVIDER_ID" to serviceProviderId,
                "ARG_LIST_TYPE" to DisplayItemsListFragment.ListType.SERVICE_PROVIDER_PRODUCTS
        )
        navController.navigate(R.id.serviceProviderProductsDisplayItemsListFragment, args, navOptions)
    }
}
