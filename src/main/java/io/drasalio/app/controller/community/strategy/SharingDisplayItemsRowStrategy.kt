/*
 * Concrete community row for shared items. Each Item becomes a SharingDisplayItem that refers to
 * the item by id and also keeps the Item itself. It is drawn as a row card with a carpool fallback
 * thumbnail and a preview analytics event. Taps go through the inherited ItemsDisplayItemsAdapter,
 * which refetches the item by id before opening its detail screen. "View all" opens the
 * display-items list set to sharing.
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
import io.drasalio.app.controller.items.itemslist.ItemsListHelper
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.ItemType
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Localization
import io.drasalio.app.view.displayitems.adapteritems.RowCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.Reference
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.drasalio2.R

class SharingDisplayItemsRowStrategy(
    fragment: Fragment,
    navController: NavController,
    navOptions: NavOptions?,
    itemAdapter: FastItemAdapter<AbstractItem<*, *>>,
    rowView: View
) : BaseCommunityDisplayItemsRowStrategy(fragment, navController, navOptions, itemAdapter, rowView) {

    /**
     * Supplies only card building; click handling comes from ItemsDisplayItemsAdapter in the base
     * class.
     */
    override val displayItemsAdapter = object : ItemsDisplayItemsAdapter() {

        // Only SharingDisplayItem produces a card; any other display item yields null.
        override fun toListItem(item: DisplayItem): AbstractItem<*, *>? {
            return when (item) {
                is DisplayItem.SharingDisplayItem -> {
                    RowCardItem(title = item.title,
                        subtitle = item.subtitle,
                        imageRequest = imageRequest.load(item.coverImageUrl).apply {
                            // Only CARPOOL items get a placeholder set as the fallback image;
                            // other types leave the request without one.
                            when (item.item.type) {
                                ItemType.CARPOOL -> fallback(R.drawable.placeholder_thumb_carpool)
                                else -> {}
                            }
                        },
                        data = item.data,
                        itemDisplayedAnalyticsTracking = {
                            if (item.data is DisplayItemData.ReferenceData && item.data.reference.type == ReferenceType.ITEM) {
                                // Fires only for ReferenceData of type ITEM, which toDisplayItem
                                // always builds, and reports the referenced id.
                                Analytics.track(
                                    AnalyticsEvent.ITEM_PREVIEW_DISPLAYED,
                                    AnalyticsData().apply { itemId(item.data.reference.id) }
                                )
                            }
                        })
                }
                else -> null
            }
        }
    }

    /**
     * The item id must be non-null and the fragment attached, or the !! operators throw. A missing
     * localized title becomes "". The full Item is kept so the card can choose its fallback image
     * by type.
     */
    override fun toDisplayItem(item: Item): DisplayItem {
        return DisplayItem.SharingDisplayItem(
            data = DisplayItemData.ReferenceData(
                reference = Reference(
                    id = item.id!!,
                    type = ReferenceType.ITEM
                )
            ),
            title = Localization.getString(item.title) ?: "",
            subtitle = ItemsListHelper.getItemSubtitle(fragment.context!!, item) ?: "",
            coverImageUrl = item.image,
            item = item
        )
    }

    /**
     * Opens the shared list screen with list type SHARING and explicit nulls for categories and
     * time-frame options.
     */
    override fun viewAll(view: View?) {
        val bundle = bundleOf(
            "ARG_LIST_TYPE" to DisplayItemsListFragment.ListType.SHARING,
            "ARG_AVAILABLE_CATEGORIES" to null,
            "timeFrameOptions" to null
        )
        navController.navigate(
            R.id.displayItemsListFragment,
            bundle,
            navOptions
        )
    }
}
