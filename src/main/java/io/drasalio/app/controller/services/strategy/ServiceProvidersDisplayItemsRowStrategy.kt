/*
 * Supplies one row of service-provider display items. A loaded ServiceProvidersData result becomes
 * either an error state on the hosting fragment or items and categories handed to the base
 * strategy. An inner adapter maps items to RowCardItem cards. Clicking a card that references a
 * service provider fetches its profile behind a progress dialog, then opens the profile screen.
 * Clicks go to the base strategy first, and the view-all action opens a full list with the stored
 * categories.
 */
package io.drasalio.app.controller.services.strategy

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.items.itemslist.DisplayItemsListFragment
import io.drasalio.app.controller.services.model.ServiceProvidersData
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.model.serviceprovider.ServiceProviderProfile
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.displayitems.DisplayItemsAdapter
import io.drasalio.app.view.displayitems.adapteritems.RowCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsRowStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsRowStrategyHost
import io.drasalio.core.extensions.toArrayList
import io.drasalio.drasalio2.R

class ServiceProvidersDisplayItemsRowStrategy(fragment: Fragment,
                                              val navController: NavController, val navOptions: NavOptions?,
                                              itemAdapter: FastItemAdapter<AbstractItem<*, *>>, rowView: View
) :
    BaseDisplayItemsRowStrategy<ServiceProvidersData>(fragment, itemAdapter, rowView) {

    override fun onSuccess(result: ServiceProvidersData?) {
        // An error takes precedence; a null result is not an error and loads an empty list with no
        // more items. The host cast throws if the fragment does not implement
        // DisplayItemsRowStrategyHost.
        if (result?.error != null) {
            (fragment as DisplayItemsRowStrategyHost).showErrorRowState(rowView, result.error!!.message)

        } else {
            onItemsLoaded(result?.itemsToDisplay ?: emptyList(), result?.hasMoreItems ?: false)
            // Null category entries are dropped, while the whole list stays null when the result
            // or its categories are null.
            onCategoriesLoaded(result?.availableCategories?.filterNotNull()?.toArrayList())
        }
    }

    override val displayItemsAdapter: DisplayItemsAdapter = object : DisplayItemsAdapter() {
        override fun toListItem(item: DisplayItem): AbstractItem<*, *>? {
            // Only ServiceProviderDisplayItem becomes a card; every other item kind yields null
            // and gets no list entry.
            return when (item) {
                is DisplayItem.ServiceProviderDisplayItem -> {
                    // The tracking lambda reports a preview of this item's data each time the card
                    // is displayed.
                    RowCardItem(item.title, item.subtitle, imageRequest.load(item.coverImageUrl),
                        data = item.data, itemDisplayedAnalyticsTracking = {
                            trackDisplayItemPreviewDisplayed(item.data) })
                }
                else -> null
            }
        }

        override fun onClick(item: AbstractItem<*, *>): Boolean {
            if (item is RowCardItem) {
                val data = item.data
                if (data is DisplayItemData.ReferenceData) {
                    val reference = data.reference
                    when (reference.type) {
                        ReferenceType.SERVICE_PROVIDER -> {
                            // Assumes the hosting activity is a BaseActivity; the cast throws
                            // otherwise.
                            val activity = fragment.activity as BaseActivity
                            val progressDialog = activity.showProgressDialog()
                            DrasalioApi.service.getServiceProviderProfileDisplay(reference.id, 5)
                                .process(ServiceProviderProfile::class.java) { displayData, exception ->
                                    progressDialog.dismiss()
                                    // A null profile counts as failure and the exception is shown
                                    // as a toast, or nothing is shown if the fragment has no
                                    // context.
                                    if (displayData == null) {
                                        fragment.context?.let { Utilities.displayToast(it, exception) }

                                    } else {
                                        // The fetched profile travels to the profile screen in the
                                        // bundle under ARG_SERVICE_PROVIDER_PROFILE.
                                        navController.navigate(
                                            R.id.serviceProviderProfileFragment,
                                            bundleOf("ARG_SERVICE_PROVIDER_PROFILE" to displayData),
                                            navOptions
                                        )
                                    }
                                }
                            // Returns before the request completes, so the click is consumed even
                            // if the fetch later fails.
                            return true
                        }
                        // Other types are currently not supported
                        else -> {}
                    }
                }
            }
            // Non-card items, non-reference data and unsupported reference types are left for
            // other handlers.
            return false
        }
    }

    override fun onClick(item: AbstractItem<*, *>): Boolean {
        // The base strategy gets the first chance at the click; the inner adapter only sees clicks
        // it declines.
        return if (super.onClick(item)) {
            true
        } else {
            displayItemsAdapter.onClick(item)
        }
    }

    /**
     * The view argument is unused; the list opens with the current categories and no time-frame
     * options.
     */
    override fun viewAll(view: View?) {
        navController.navigate(
            R.id.serviceProvidersDisplayItemsListFragment, bundleOf(
                "ARG_LIST_TYPE" to DisplayItemsListFragment.ListType.SERVICE_PROVIDERS,
                "ARG_AVAILABLE_CATEGORIES" to availableCategories, "timeFrameOptions" to null
            ), navOptions)
    }
}
