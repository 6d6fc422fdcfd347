/*
 * Drives one row of external-service cards: the adapter turns restaurant display items into
 * RowCardItem cards and opens a restaurant's profile when its card is tapped. onSuccess either
 * shows the host fragment's error state or hands the items to the base class. Clicks go to the
 * base strategy first and reach the adapter only if the base class does not consume them. setup
 * hides the whole row when the current building turns off third-party services.
 */
package io.drasalio.app.controller.services.strategy

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.items.itemslist.DisplayItemsListFragment
import io.drasalio.app.controller.services.model.ExternalServicesData
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.externalservice.ZomatoRestaurant
import io.drasalio.app.view.displayitems.DisplayItemsAdapter
import io.drasalio.app.view.displayitems.adapteritems.RowCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.Entity
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsRowStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsRowStrategyHost
import io.drasalio.drasalio2.R

class ExternalServicesDisplayItemsRowStrategy(
    fragment: Fragment,
    private val navController: NavController,
    private val navOptions: NavOptions?,
    itemAdapter: FastItemAdapter<AbstractItem<*, *>>,
    rowView: View
) : BaseDisplayItemsRowStrategy<ExternalServicesData>(fragment, itemAdapter, rowView) {
    override val displayItemsAdapter = object : DisplayItemsAdapter() {
        // Only restaurant display items whose data is an EntityData wrapping a restaurant become
        // cards; every other item gives null.
        override fun toListItem(item: DisplayItem): AbstractItem<*, *>? {
            if (item is DisplayItem.ZomatoRestaurantDisplayItem) {
                val externalService: ZomatoRestaurant? =
                        (item.data as? DisplayItemData.EntityData)?.entity as? ZomatoRestaurant
                if (externalService != null)
                    return RowCardItem(item.title,
                            (item.subtitle.takeIf { it.isNotEmpty() } ?: externalService.distanceToBuilding().orEmpty()),
                            imageRequest
                                    .load(item.coverImageUrl)
                                    .fallback(R.drawable.placeholder_service),
                            data = externalService
                    ) { trackDisplayItemPreviewDisplayed(externalService.sourceId, ReferenceType.ZOMATO_RESTAURANT) }
            }
            return null
        }

        override fun onClick(item: AbstractItem<*, *>): Boolean {

            if (item !is RowCardItem) return false

            // The card's data is the restaurant stored in toListItem, sent under
            // "external_service" to the profile screen; true marks the click as consumed so no
            // other handler runs.
            return if (item.data is Entity && item.data is ZomatoRestaurant) {
                navController.navigate(
                        R.id.externalServiceProfileFragment, bundleOf(
                        "external_service" to item.data
                ), navOptions)
                true
            } else false
        }

    }

    override fun setup() {
        super.setup()
        // Building.current is force-unwrapped, so setup needs a current building to be set.
        if (!Building.current!!.showThirdPartyServices) rowView.visibility = View.GONE
    }

    override fun onSuccess(data: ExternalServicesData?) {
        val error = data?.error
        // An error stops the items from being passed on; a null data counts as an empty load with
        // no more items, not as an error.
        if (error != null) {
            (fragment as DisplayItemsRowStrategyHost).showErrorRowState(rowView, error.message)
        } else {
            onItemsLoaded(data?.itemsToDisplay ?: emptyList(), data != null && data.hasMoreItems)
        }
    }

    override fun onClick(item: AbstractItem<*, *>): Boolean {
        return if (super.onClick(item)) true else displayItemsAdapter.onClick(item)
    }

    override fun viewAll(view: View?) {
        // Opens the full list in external-services mode, with no categories and no time-frame
        // options.
        navController.navigate(
                R.id.displayItemsListFragment,
                bundleOf(
                        "ARG_LIST_TYPE" to DisplayItemsListFragment.ListType.EXTERNAL_SERVICES,
                        "ARG_AVAILABLE_CATEGORIES" to null,
                        "timeFrameOptions" to null
                ), navOptions)
    }

}
